/*
 * Task whose outcome is kept in three fields and signalled by completing one shared Completer with
 * null. setResult, setException and cancel each record their outcome before setting the completer.
 * Each add-listener method registers a Guava listener that checks those fields when it fires, so a
 * listener added after completion still runs once.
 */
package v4;

import h1.Completer;

import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
    public final Completer done = new Completer();
    public Object result;
    public Exception exception;
    public boolean canceled;

    public void setResult(Object result) {
        // The field is written before done.set, so listeners, which run only after completion, see
        // it.
        this.result = result;
        this.done.set(null);
    }

    public void setException(Exception exception) {
        this.exception = exception;
        this.done.set(null);
    }

    public void cancel() {
        this.canceled = true;
        this.done.set(null);
    }

    public void addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        this.done.addListener(() -> {
            // Success requires neither cancellation nor an exception; the result itself may be
            // null.
            if (!this.canceled && this.exception == null) {
                listener.onSuccess(this.result);
            }
        }, executor);
    }

    public void addOnFailureListener(Executor executor, OnFailureListener listener) {
        this.done.addListener(() -> {
            if (this.exception != null) {
                listener.onFailure(this.exception);
            }
        }, executor);
    }

    public void addOnCanceledListener(Executor executor, Runnable listener) {
        this.done.addListener(() -> {
            if (this.canceled) {
                listener.run();
            }
        }, executor);
    }

    public void addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        this.done.addListener(() -> listener.onComplete(this), executor);
    }
}
