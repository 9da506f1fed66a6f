package a2;

import h1.Completer;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import t.PresenceFetcher;

public final class FetchTask implements Function2 {
    public final Object fetcher;
    public final Object completer;
    public final Continuation continuation;
    public final int type;

    public FetchTask(Object fetcher, Object completer, Continuation continuation, int type) {
        this.fetcher = fetcher;
        this.completer = completer;
        this.continuation = continuation;
        this.type = type;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Completer completer = (Completer) this.completer;
        try {
            completer.set(Arrays.asList(((PresenceFetcher) this.fetcher).cameraManager.getCameraIdList()));
        } catch (Exception e) {
            completer.setException(e);
        }
        return Unit.INSTANCE;
    }
}
