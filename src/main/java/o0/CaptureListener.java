package o0;

/**
 * Told the image source when a new image is available.
 */
public interface CaptureListener {
    void onImageAvailable(ImageSource imageSource);
}
