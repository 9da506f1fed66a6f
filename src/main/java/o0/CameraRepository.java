package o0;

import h1.Completer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import y4.ListenableFuture;

/**
 * Camera state guarded by lock: known cameras in insertion order, the pending set that
 * ReleaseListener empties, and the deinit future with its completer.
 */
public final class CameraRepository {
    public final Object lock = new Object();
    public final Map cameras = new LinkedHashMap();
    public final Set pendingCameras = new HashSet();
    public ListenableFuture deinitFuture;
    public Completer completer;
}
