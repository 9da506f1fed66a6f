package o0;

import i0.ImageProxy;

/**
 * Source from which the latest image can be acquired.
 */
public interface ImageSource {
    ImageProxy acquireLatestImage();
}
