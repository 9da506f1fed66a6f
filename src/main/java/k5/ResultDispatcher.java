package k5;

/**
 * Receives one scan result object to pass onward.
 */
public interface ResultDispatcher {
    void dispatch(Object result);
}
