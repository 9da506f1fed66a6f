package i7;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

/**
 * Wraps a kotlinx Job and forwards completion handlers to its invokeOnCompletion.
 */
public final class CoroutineJob {
    public final Job job;

    public CoroutineJob(Job job) {
        this.job = job;
    }

    public void invokeOnCompletion(Function1 handler) {
        this.job.invokeOnCompletion(handler);
    }
}
