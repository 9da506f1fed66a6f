// Stand-in for the Flutter engine's TextureRegistry: the engine hands the producer in.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        interface Callback {
            void onSurfaceCleanup();
        }
    }
}
