/*
 * Queue of image proxies, kept with an ImageRetainer and a lock object.
 */
package u3;

import c1.ImageRetainer;

import i0.ImageProxy;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ImageQueue {
    public final Object lock = new Object();
    // Newest first.
    public final Deque<ImageProxy> frames = new ArrayDeque<>();
    public final ImageRetainer retainer;

    public ImageQueue(ImageRetainer retainer) {
        this.retainer = retainer;
    }

    public ImageProxy evictOldest() {
        // The oldest frame sits at the tail; on an empty queue, removeLast throws
        // NoSuchElementException.
        return this.frames.removeLast();
    }
}
