/*
 * Keeps a back-press action and builds one PredictiveBackCallback from it on demand through
 * LazyValue. registerCallbacks adds that callback's registry to a platform back dispatcher twice,
 * once at default priority and once at overlay priority, and both calls fetch the callback through
 * getCallback.
 */
package app.dispatch;

import a2.BackCallbackSupplier;

import android.window.OnBackInvokedDispatcher;

import k6.LazyValue;

import n2.DispatcherBinding;

public final class BackDispatcherHolder {
    public final Runnable onBackInvoked;
    public final LazyValue lazyCallback;

    public final PredictiveBackCallback getCallback() {
        return (PredictiveBackCallback) this.lazyCallback.getValue();
    }

    public final void registerCallbacks(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        getCallback().callbackRegistry.register(new DispatcherBinding(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT), 1);
        getCallback().callbackRegistry.register(new DispatcherBinding(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_OVERLAY), 0);
    }

    public BackDispatcherHolder(Runnable onBackInvoked) {
        this.onBackInvoked = onBackInvoked;
        this.lazyCallback = new LazyValue(new BackCallbackSupplier(1, this));
    }
}
