package q4;

import android.graphics.Bitmap;

/**
 * Returns an immutable ARGB_8888 copy of a bitmap.
 */
public final class BitmapEncoder {
    public static Bitmap process(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
