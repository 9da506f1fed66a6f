package u0;

import i0.ImageInfo;

import o0.CaptureResultState;

/**
 * ImageInfo that pairs a capture's autofocus, exposure and white balance state with a fixed
 * rotation, returned as given.
 */
public final class Camera2CaptureInfo implements ImageInfo {
    public final CaptureResultState captureState;
    public final int rotationDegrees;

    public Camera2CaptureInfo(CaptureResultState captureState, int rotationDegrees) {
        this.captureState = captureState;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }
}
