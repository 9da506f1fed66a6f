package i0;

/**
 * Interface exposing a captured image's rotation in degrees.
 */
public interface ImageInfo {
    int getRotationDegrees();
}
