package androidx.lifecycle;

import k5.BarcodeAnalyzer;

public final class e0_2 implements Runnable {
    public final int type;
    public final Object payload;

    public e0_2(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        ((BarcodeAnalyzer) this.payload).throttled = false;
    }
}
