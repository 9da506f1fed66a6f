/*
 * Failure callback for one frame's scan. It first frees the frame and any bitmap through the
 * shared release flag, then reports the exception's message to the analyzer's ErrorListener.
 */
package k5;

import i0.FrameData;

import java.util.concurrent.atomic.AtomicBoolean;

import v4.OnFailureListener;

import y6.ObjectRef;

public final class FailureHandler implements OnFailureListener {
    public final BarcodeAnalyzer analyzer;
    public final AtomicBoolean released;
    public final ObjectRef bitmapRef;
    public final FrameData frame;

    public FailureHandler(BarcodeAnalyzer analyzer, AtomicBoolean released, ObjectRef bitmapRef, FrameData frame) {
        this.analyzer = analyzer;
        this.released = released;
        this.bitmapRef = bitmapRef;
        this.frame = frame;
    }

    @Override
    public void onFailure(Exception exc) {
        // Release comes first so the frame is closed even if the error listener throws.
        BarcodeAnalyzer.releaseFrame(this.released, this.bitmapRef, this.frame);
        String localizedMessage = exc.getLocalizedMessage();
        // Falls back to toString when there is no localized message, so a null message is not
        // passed on.
        this.analyzer.errorListener.onError(localizedMessage == null ? exc.toString() : localizedMessage);
    }
}
