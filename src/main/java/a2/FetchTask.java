/*
 * Lists the device's camera ids through the fetcher's CameraManager and hands the outcome to a
 * Completer. The completer gets the id list on success and the exception on failure, and invoke
 * returns Unit either way.
 */
package a2;

import h1.Completer;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import t.PresenceFetcher;

public final class FetchTask implements Function2 {
    public final PresenceFetcher fetcher;
    public final Completer completer;
    public final Continuation continuation;
    public final int type;

    public FetchTask(PresenceFetcher fetcher, Completer completer, Continuation continuation, int type) {
        this.fetcher = fetcher;
        this.completer = completer;
        this.continuation = continuation;
        this.type = type;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Any exception from getCameraIdList goes to setException, so a failure to list ids still
        // completes the future.
        try {
            this.completer.set(Arrays.asList(this.fetcher.cameraManager.getCameraIdList()));
        } catch (Exception e) {
            this.completer.setException(e);
        }
        return Unit.INSTANCE;
    }
}
