package androidx.lifecycle;

/**
 * Empty final class with no fields or methods.
 */
public final class CaptureNode {
}
