/*
 * Answers a call with a success value, an error (code, message, details) or not implemented.
 */
package z5;

public interface Result {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
