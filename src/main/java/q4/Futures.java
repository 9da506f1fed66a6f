package q4;

import h1.Completer;
import h1.Resolver;

/**
 * Creates a Completer, lets the resolver fill it, and stores the resolver's return as the tag; an
 * exception from the resolver fails the future instead.
 */
public final class Futures {
    public static Completer from(Resolver resolver) {
        Completer completer = new Completer();
        try {
            completer.tag = resolver.runCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer;
    }
}
