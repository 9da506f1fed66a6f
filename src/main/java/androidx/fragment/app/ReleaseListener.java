/*
 * Runnable whose type picks the action. Type 21 removes target from a CameraRepository's pending
 * set, and any other type completes target, as a Completer, with null.
 */
package androidx.fragment.app;

import h1.Completer;

import o0.CameraRepository;

public final class ReleaseListener implements Runnable {
    public final int type;
    public final Object owner;
    public final Object target;

    public ReleaseListener(int type, Object owner, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 21:
                CameraRepository repository = (CameraRepository) this.owner;
                // The removal and the empty check run under the repository lock. When the last
                // pending camera is removed, the shared completer gets a null result and both
                // completer and deinitFuture are cleared.
                synchronized (repository.lock) {
                    repository.pendingCameras.remove(this.target);
                    if (repository.pendingCameras.isEmpty()) {
                        repository.completer.set(null);
                        repository.completer = null;
                        repository.deinitFuture = null;
                    }
                }
                return;
            default:
                ((Completer) this.target).set(null);
                return;
        }
    }
}
