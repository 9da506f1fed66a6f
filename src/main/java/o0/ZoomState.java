package o0;

/**
 * Mutable zoom ratio that starts at 1, meaning unzoomed.
 */
public final class ZoomState {
    public float zoomRatio = 1f;

    public void setZoomRatio(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }
}
