/*
 * Back callback whose registry wraps a type-0 CameraHandler that runs the holder's back action,
 * with this callback added to that registry; changes to the enabled state are ignored.
 */
package app.dispatch;

import n2.BackCallbackBase;
import n2.CallbackRegistry;

public final class PredictiveBackCallback extends BackCallbackBase {
    public final CallbackRegistry callbackRegistry;

    @Override
    public final void onBackEnabledChanged(boolean enabled) {
    }

    public PredictiveBackCallback(BackDispatcherHolder backDispatcherHolder) {
        CallbackRegistry registry = new CallbackRegistry(new CameraHandler(0, backDispatcherHolder));
        registry.addCallback(this);
        this.callbackRegistry = registry;
    }
}
