package i0;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Abstract request for a Surface of a given size. An implementer either supplies the surface with
 * an executor and a result listener, or invalidates the request.
 */
public abstract class SurfaceRequest {
    public final Size size;

    protected SurfaceRequest(Size size) {
        this.size = size;
    }

    public abstract void provideSurface(Surface surface, Executor executor, Consumer<Object> resultListener);

    public abstract void invalidate();
}
