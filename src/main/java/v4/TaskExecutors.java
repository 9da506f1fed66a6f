package v4;

import s0.TaskExecutor;

/**
 * Shared executor that runs task callbacks on the main thread.
 */
public final class TaskExecutors {
    public static final TaskExecutor executor = new TaskExecutor();
}
