package e3;

import android.view.Surface;

import java.util.function.Consumer;

/**
 * Consumer that releases the Surface held in payload once a surface result arrives; the result
 * value itself is ignored.
 */
public final class SurfaceResultListener implements Consumer {
    public final int type;
    public final Object payload;

    public SurfaceResultListener(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void accept(Object result) {
        ((Surface) this.payload).release();
    }
}
