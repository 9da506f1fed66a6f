package i0;

import android.media.Image;

/**
 * Wraps a media Image together with its ImageInfo and a close method.
 */
public interface ImageProxy {
    void close();

    Image getImage();

    ImageInfo getImageInfo();
}
