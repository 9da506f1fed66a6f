/*
 * Carries a channel method's name and arguments. argument(key) reads the key from Map or
 * JSONObject arguments, and gives null for any other argument type, null included.
 */
package z5;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        if (this.arguments instanceof Map) {
            return ((Map) this.arguments).get(key);
        }
        if (this.arguments instanceof JSONObject) {
            return ((JSONObject) this.arguments).opt(key);
        }
        return null;
    }
}
