package v4;

/**
 * Called with the task once it completes, whatever the outcome.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
