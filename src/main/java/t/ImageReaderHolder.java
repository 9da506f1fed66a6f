package t;

import u3.ImageQueue;

/**
 * Holds one ImageQueue.
 */
public final class ImageReaderHolder {
    public final ImageQueue queue;

    public ImageReaderHolder(ImageQueue queue) {
        this.queue = queue;
    }
}
