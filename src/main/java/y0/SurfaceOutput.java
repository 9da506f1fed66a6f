package y0;

import h1.Completer;

/**
 * Closing completes closeCompleter with null.
 */
public final class SurfaceOutput {
    public Completer closeCompleter;

    public void close() {
        this.closeCompleter.set(null);
    }
}
