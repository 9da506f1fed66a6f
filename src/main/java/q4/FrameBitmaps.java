/*
 * Converts a frame's YUV image to an ARGB Bitmap pixel by pixel. Each pixel takes luma from plane
 * 0 and chroma from planes 1 and 2 at half resolution, applies the BT.601 equations, and clamps
 * each channel.
 */
package q4;

import android.graphics.Bitmap;
import android.media.Image;

import i0.FrameData;

public final class FrameBitmaps {
    // BT.601, full range.
    public static Bitmap fromFrame(FrameData frame) {
        Image image = frame.imageProxy.getImage();
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = sample(planes[0], row, col);
                // Chroma is centered by subtracting 128 and is shared by each 2x2 block, so pixel
                // (5, 7) reads chroma at (2, 3).
                int u = sample(planes[1], row / 2, col / 2) - 128;
                int v = sample(planes[2], row / 2, col / 2) - 128;
                argb[row * width + col] = 0xff000000 | clamp(y + 1.402f * v) << 16 | clamp(y - 0.344f * u - 0.714f * v) << 8 | clamp(y + 1.772f * u);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    static int sample(Image.Plane plane, int row, int col) {
        // Strides map the row and column to a buffer index; masking with 0xff turns the signed
        // byte into 0 to 255.
        return plane.getBuffer().get(row * plane.getRowStride() + col * plane.getPixelStride()) & 0xff;
    }

    static int clamp(float value) {
        // Rounds and then limits to 0..255, so 300.4 gives 255 and -3 gives 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
