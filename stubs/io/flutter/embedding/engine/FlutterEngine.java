// Stand-in for the Flutter engine: keeps a handler per method channel and plays the Dart side.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

import y5.ReplyResult;
import z5.MethodCall;
import z5.MethodCallHandler;
import z5.Reply;

public class FlutterEngine {
    public final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        this.handlers.put(channel, handler);
    }

    public void invokeMethod(String channel, MethodCall call, Reply reply) {
        this.handlers.get(channel).onMethodCall(call, new ReplyResult(reply));
    }
}
