package e1;

import o0.ZoomState;

/**
 * Interface exposing the camera's current ZoomState.
 */
public interface CameraController {
    ZoomState getZoomState();
}
