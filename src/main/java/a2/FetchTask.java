package a2;

import h1.Completer;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import t.PresenceFetcher;

public final class FetchTask implements Function2 {
    public final Object a;
    public final Object b;
    public final Continuation continuation;
    public final int type;

    public FetchTask(Object a, Object b, Continuation continuation, int type) {
        this.a = a;
        this.b = b;
        this.continuation = continuation;
        this.type = type;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Completer completer = (Completer) this.b;
        try {
            completer.set(Arrays.asList(((PresenceFetcher) this.a).cameraManager.getCameraIdList()));
        } catch (Exception e) {
            completer.setException(e);
        }
        return Unit.INSTANCE;
    }
}
