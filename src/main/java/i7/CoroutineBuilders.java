/*
 * Launches a coroutine through kotlinx BuildersKt.launch with default start and wraps the
 * resulting Job in a CoroutineJob.
 */
package i7;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CoroutineBuilders {
    public static CoroutineJob launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Bit 1 of defaults stands for an omitted context.
        if ((defaults & 1) != 0) {
            // When bit 1 is set, the passed context is replaced. Defaults 1 or 3 launch with
            // EmptyCoroutineContext, while defaults 2 keeps the given context.
            context = EmptyCoroutineContext.INSTANCE;
        }
        return new CoroutineJob(BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block));
    }
}
