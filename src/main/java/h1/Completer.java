/*
 * Settable ListenableFuture built on Guava's AbstractFuture. set, setException and setCancelled
 * complete it from outside, and each returns false if the future was already complete.
 */
package h1;

import com.google.common.util.concurrent.AbstractFuture;

import y4.ListenableFuture;

// The tag names the future in toString while it is pending.
public final class Completer extends AbstractFuture<Object> implements ListenableFuture {
    public Object tag;

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    /**
     * Passes false so that cancelling interrupts no thread.
     */
    public boolean setCancelled() {
        return cancel(false);
    }

    @Override
    protected String pendingToString() {
        return "tag=[" + this.tag + "]";
    }
}
