package i0;

import o0.CaptureListener;
import o0.ImageSource;

/**
 * Passes each ImageSource straight to its CaptureListener, and carries a lock object and an int
 * count field alongside.
 */
public final class FrameCounter {
    public final Object lock = new Object();
    public int count;
    public final CaptureListener listener;

    public FrameCounter(CaptureListener listener) {
        this.listener = listener;
    }

    public void onFrame(ImageSource imageSource) {
        this.listener.onImageAvailable(imageSource);
    }
}
