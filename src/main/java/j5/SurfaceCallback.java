package j5;

import i0.SurfaceRequest;

import io.flutter.view.TextureRegistry;

/**
 * Flutter SurfaceProducer callback that invalidates the SurfaceRequest held in payload when the
 * producer's surface is cleaned up.
 */
public final class SurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final int type;
    public final Object payload;

    public SurfaceCallback(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void onSurfaceCleanup() {
        ((SurfaceRequest) this.payload).invalidate();
    }
}
