package t0;

import y4.ListenableFuture;

/**
 * Maps an input to a ListenableFuture of the result.
 */
public interface AsyncFunction {
    ListenableFuture apply(Object input);
}
