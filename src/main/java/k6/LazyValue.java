package k6;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Wraps a Kotlin Lazy: getValue runs the initializer on first use and caches the result, and isSet
 * reports whether that has happened.
 */
public final class LazyValue {
    public final Lazy lazy;

    public LazyValue(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return this.lazy.getValue();
    }

    public boolean isSet() {
        return this.lazy.isInitialized();
    }
}
