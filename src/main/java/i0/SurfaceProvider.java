package i0;

/**
 * Interface that is handed a SurfaceRequest to supply a surface for.
 */
public interface SurfaceProvider {
    void provideSurface(SurfaceRequest request);
}
