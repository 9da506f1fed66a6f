package k5;

/**
 * Checked exception with no fields or message of its own.
 */
public final class CameraUnavailableException extends Exception {
}
