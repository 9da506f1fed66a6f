/*
 * Keeps back callbacks in two levels and registers the shared OnBackInvokedCallback with a
 * dispatcher only for a level that holds callbacks.
 */
package n2;

import android.window.OnBackInvokedCallback;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRegistry {
    public final OnBackInvokedCallback handler;
    // Callbacks by level: 0 overlay, 1 default.
    public final List[] levels = {new ArrayList(), new ArrayList()};

    public CallbackRegistry(OnBackInvokedCallback handler) {
        this.handler = handler;
    }

    public void addCallback(BackCallbackBase callback) {
        // New callbacks go to the default level, 1.
        this.levels[1].add(callback);
    }

    public void register(DispatcherBinding binding, int level) {
        // An empty level registers nothing, so the handler is not installed at that priority.
        if (!this.levels[level].isEmpty()) {
            binding.dispatcher.registerOnBackInvokedCallback(binding.priority, this.handler);
        }
    }
}
