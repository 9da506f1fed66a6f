package k5;

/**
 * Receives a text message describing an error.
 */
public interface ErrorListener {
    void onError(String message);
}
