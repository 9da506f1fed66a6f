package n2;

import android.window.OnBackInvokedDispatcher;

/**
 * Pairs an OnBackInvokedDispatcher with the priority that CallbackRegistry.register installs its
 * handler at.
 */
public final class DispatcherBinding {
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;

    public DispatcherBinding(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
    }
}
