/*
 * Receives each method call together with the Result used to answer it.
 */
package z5;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
}
