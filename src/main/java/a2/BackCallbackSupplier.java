/*
 * Supplies a new PredictiveBackCallback each time it is invoked, built from the payload cast to
 * BackDispatcherHolder.
 */
package a2;

import app.dispatch.BackDispatcherHolder;
import app.dispatch.PredictiveBackCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallbackSupplier implements Function0 {
    public final int type;
    public final Object payload;

    public BackCallbackSupplier(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        return new PredictiveBackCallback((BackDispatcherHolder) this.payload);
    }
}
