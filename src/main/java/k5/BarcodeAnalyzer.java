/*
 * Holds the configuration and shared state for ML Kit barcode scanning: scan mode, throttle
 * interval, whether to process bitmaps, and the listeners for errors and result maps. The scanner
 * defaults to BarcodeScanning.getClient(), the converter to InputImage.fromMediaImage, and
 * ThrottleReset clears the throttled flag. SuccessHandler and FailureHandler both call
 * releaseFrame, sharing one AtomicBoolean per frame, so the frame and its optional bitmap are
 * freed together.
 */
package k5;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import e1.CameraController;

import i0.FrameData;

import java.util.concurrent.atomic.AtomicBoolean;

import l5.ScanMode;

import y6.ObjectRef;

public final class BarcodeAnalyzer {
    public final ScanMode scanMode;
    public final long throttleMillis;
    public final boolean processBitmap;
    public final ErrorListener errorListener;
    public final ResultDispatcher resultDispatcher;
    public BarcodeScanner scanner = BarcodeScanning.getClient();
    public boolean throttled;
    public ImageConverter imageConverter = InputImage::fromMediaImage;
    public CameraController camera;

    public BarcodeAnalyzer(ScanMode scanMode, long throttleMillis, boolean processBitmap, ErrorListener errorListener, ResultDispatcher resultDispatcher) {
        this.scanMode = scanMode;
        this.throttleMillis = throttleMillis;
        this.processBitmap = processBitmap;
        this.errorListener = errorListener;
        this.resultDispatcher = resultDispatcher;
    }

    public static void releaseFrame(AtomicBoolean released, ObjectRef bitmapRef, FrameData frame) {
        // Success, failure and cancellation may each reach here; only the first one releases.
        if (released.compareAndSet(false, true)) {
            frame.close();
            // A null element means no bitmap was made, so only the frame is closed.
            if (bitmapRef.element != null) {
                ((Bitmap) bitmapRef.element).recycle();
            }
        }
    }
}
