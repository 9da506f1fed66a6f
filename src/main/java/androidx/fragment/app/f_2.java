package androidx.fragment.app;

import h1.Completer;

import o0.CameraRepository;

public final class f_2 implements Runnable {
    public final int type;
    public final Object a;
    public final Object b;

    public f_2(int type, Object a, Object b) {
        this.type = type;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 21:
                CameraRepository repository = (CameraRepository) this.a;
                synchronized (repository.lock) {
                    repository.pendingCameras.remove(this.b);
                    if (repository.pendingCameras.isEmpty()) {
                        repository.completer.set(null);
                        repository.completer = null;
                        repository.deinitFuture = null;
                    }
                }
                return;
            default:
                ((Completer) this.b).set(null);
                return;
        }
    }
}
