/*
 * Success path for one frame's scan. handleResult frees the frame and any bitmap, then dispatches
 * a map of the barcodes with the input image's width and height.
 */
package k5;

import com.google.mlkit.vision.common.InputImage;

import i0.FrameData;

import java.util.concurrent.atomic.AtomicBoolean;

import k6.KeyValue;

import l6.MapUtils;

import y6.ObjectRef;

public final class SuccessHandler {
    public final BarcodeAnalyzer analyzer;
    public final FrameData frame;
    public final InputImage inputImage;
    public final AtomicBoolean released;
    public final ObjectRef bitmapRef;

    public SuccessHandler(BarcodeAnalyzer analyzer, FrameData frame, InputImage inputImage, AtomicBoolean released, ObjectRef bitmapRef) {
        this.analyzer = analyzer;
        this.frame = frame;
        this.inputImage = inputImage;
        this.released = released;
        this.bitmapRef = bitmapRef;
    }

    public void handleResult(Object barcodes) {
        BarcodeAnalyzer.releaseFrame(this.released, this.bitmapRef, this.frame);
        // MapUtils keeps insertion order, so the keys come out as barcodes, width, height. Width
        // and height are taken from the InputImage, not from the frame.
        this.analyzer.resultDispatcher.dispatch(MapUtils.mapOf(new KeyValue("barcodes", barcodes),
                new KeyValue("width", this.inputImage.getWidth()), new KeyValue("height", this.inputImage.getHeight())));
    }
}
