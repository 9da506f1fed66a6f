/*
 * Copies the outcome of one future into a Completer once that future finishes, running the copy on
 * the given executor.
 */
package t0;

import com.google.common.util.concurrent.Uninterruptibles;

import h1.Completer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import y4.ListenableFuture;

public final class FutureUtils {
    public static void propagateNonCancellation(boolean propagateCancellation, ListenableFuture future, Completer completer, Executor executor) {
        future.addListener(() -> {
            try {
                // The future is done when the listener runs, so getUninterruptibly does not block.
                // A failure is forwarded as its cause, and a cancellation as a cancellation.
                completer.set(Uninterruptibles.getUninterruptibly(future));
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.setCancelled();
            }
        }, executor);
    }
}
