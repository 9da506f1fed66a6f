package y4;

/**
 * Guava ListenableFuture fixed to Object results.
 */
public interface ListenableFuture extends com.google.common.util.concurrent.ListenableFuture<Object> {
}
