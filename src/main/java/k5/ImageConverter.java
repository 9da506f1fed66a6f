package k5;

import android.media.Image;

/**
 * Converts a media Image and its rotation in degrees into an input object.
 */
public interface ImageConverter {
    Object convert(Image image, int rotationDegrees);
}
