package i0;

/**
 * Interface with a single no-argument cancelAll method.
 */
public interface CameraCoordinator {
    void cancelAll();
}
