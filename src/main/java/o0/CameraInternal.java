package o0;

import y4.ListenableFuture;

/**
 * Camera handle whose release call returns a ListenableFuture.
 */
public interface CameraInternal {
    ListenableFuture release();
}
