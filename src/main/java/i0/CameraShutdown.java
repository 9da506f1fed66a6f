package i0;

import java.util.concurrent.Executor;

import k6.LazyValue;

import o0.CameraRepository;

/**
 * Immutable holder that groups a CameraCoordinator, a LazyValue, the CameraRepository and an
 * Executor. It has no behavior, and all four fields are set once in the constructor.
 */
public final class CameraShutdown {
    public final CameraCoordinator coordinator;
    public final LazyValue state;
    public final CameraRepository repository;
    public final Executor executor;

    public CameraShutdown(CameraCoordinator coordinator, LazyValue state, CameraRepository repository, Executor executor) {
        this.coordinator = coordinator;
        this.state = state;
        this.repository = repository;
        this.executor = executor;
    }
}
