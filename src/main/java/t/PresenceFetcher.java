package t;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Gets the CameraManager system service from a context and owns a coroutine scope on the IO
 * dispatcher. FetchTask reads its CameraManager to list camera ids.
 */
public final class PresenceFetcher {
    public final CameraManager cameraManager;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public PresenceFetcher(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }
}
