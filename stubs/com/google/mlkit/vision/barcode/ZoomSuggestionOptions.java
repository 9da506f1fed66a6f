// Stand-in for ML Kit's zoom suggestion options: only the callback that the app implements.
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
