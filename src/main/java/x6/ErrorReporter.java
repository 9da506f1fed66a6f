package x6;

/**
 * Reports an error given as a text message.
 */
public interface ErrorReporter {
    void report(String message);
}
