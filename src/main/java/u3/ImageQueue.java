package u3;

import c1.ImageRetainer;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ImageQueue {
    public final Object lock = new Object();
    // Newest first.
    public final Deque frames = new ArrayDeque();
    public final ImageRetainer retainer;

    public ImageQueue(ImageRetainer retainer) {
        this.retainer = retainer;
    }

    public Object evictOldest() {
        return this.frames.removeLast();
    }
}
