/*
 * Adapts a completion callback to Function1, chosen by type: type 12 resolves a Completer from a
 * completion cause, and any other type forwards the argument to a wrapped Function1.
 */
package a2;

import h1.Completer;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FutureFunction implements Function1 {
    public final int type;
    public final Object payload;

    public FutureFunction(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.type) {
            case 12:
                Completer completer = (Completer) this.payload;
                // A null cause completes the future with null, a CancellationException cancels it,
                // and any other throwable fails it with that throwable.
                if (obj == null) {
                    completer.set(null);
                } else if (obj instanceof CancellationException) {
                    completer.setCancelled();
                } else {
                    completer.setException((Throwable) obj);
                }
                return Unit.INSTANCE;
            default:
                return ((Function1) this.payload).invoke(obj);
        }
    }
}
