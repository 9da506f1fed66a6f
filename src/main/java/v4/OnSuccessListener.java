package v4;

/**
 * Called with the result when a task succeeds.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
