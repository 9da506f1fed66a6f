// Stand-in for ML Kit's InputImage: the luminance of a bitmap or a camera image, for ZXing (which
// needs no rotation).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public final class InputImage {
    public final LuminanceSource luminance;

    public InputImage(LuminanceSource luminance) {
        this.luminance = luminance;
    }

    /**
     * Both factories ignore rotationDegrees, unlike ML Kit's InputImage, which keeps the rotation
     * for its detectors.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new InputImage(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // The Y plane alone is the image's luminance.
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new InputImage(new PlanarYUVLuminanceSource(data, plane.getRowStride(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false));
    }

    public int getWidth() {
        return this.luminance.getWidth();
    }

    public int getHeight() {
        return this.luminance.getHeight();
    }
}
