package e4;

/**
 * Callback told whether a key event was handled.
 */
public interface KeyEventReceiver {
    void onHandled(boolean handled);
}
