package o0;

public interface ZoomRatioSetter {
    void setZoomRatio(float zoomRatio);
}
