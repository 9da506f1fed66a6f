package t0;

import q4.Futures;

import y4.ListenableFuture;

/**
 * A shared future already completed with null.
 */
public final class ImmediateFutures {
    public static final ListenableFuture nullFuture = Futures.from(completer -> completer.set(null));
}
