package androidx.lifecycle;

import k5.BarcodeAnalyzer;

/**
 * When run, clears the throttled flag on the BarcodeAnalyzer held in payload.
 */
public final class ThrottleReset implements Runnable {
    public final int type;
    public final Object payload;

    public ThrottleReset(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        ((BarcodeAnalyzer) this.payload).throttled = false;
    }
}
