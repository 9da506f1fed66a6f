package y0;

import h1.Completer;

/**
 * Holds a settable Completer and completes it with a value.
 */
public final class CompleterHolder {
    public Completer completer;

    public void set(Object value) {
        this.completer.set(value);
    }
}
