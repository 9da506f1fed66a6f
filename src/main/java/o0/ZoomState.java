package o0;

public final class ZoomState implements ZoomRatioSetter {
    public float zoomRatio = 1f;

    @Override
    public void setZoomRatio(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }
}
