package o0;

/**
 * Auto white balance states reported with a capture result.
 */
public enum AwbState {
    INACTIVE, SEARCHING, CONVERGED, LOCKED
}
