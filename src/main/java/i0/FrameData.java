package i0;

/**
 * Pairs an ImageProxy with the ImageInfo read from it once at construction; close closes the
 * proxy.
 */
public final class FrameData {
    public final ImageProxy imageProxy;
    public final ImageInfo imageInfo;

    public FrameData(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
        this.imageInfo = imageProxy.getImageInfo();
    }

    public void close() {
        this.imageProxy.close();
    }
}
