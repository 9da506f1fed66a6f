package h1;

/**
 * Fills a given Completer and returns a value that Futures.from stores as its tag.
 */
public interface Resolver {
    Object runCompleter(Completer completer);
}
