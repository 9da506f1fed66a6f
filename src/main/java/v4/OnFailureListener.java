package v4;

/**
 * Called with the exception when a task fails.
 */
public interface OnFailureListener {
    void onFailure(Exception exc);
}
