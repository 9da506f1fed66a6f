package y6;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks that delegate to Kotlin Intrinsics, which throw when the value is null; the name or
 * expression labels the failure message.
 */
public final class Checks {
    public static void param(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void expression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void notNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
