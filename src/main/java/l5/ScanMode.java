package l5;

/**
 * Two scanning modes, NORMAL and UNRESTRICTED.
 */
public enum ScanMode {
    NORMAL,
    UNRESTRICTED
}
