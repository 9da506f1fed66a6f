package n2;

/**
 * Base for back callbacks that are told when their enabled state changes.
 */
public abstract class BackCallbackBase {
    public abstract void onBackEnabledChanged(boolean enabled);
}
