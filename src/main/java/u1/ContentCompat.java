package u1;

import m.ContentReceiver;

/**
 * Hands content to a receiver and returns its result.
 */
public final class ContentCompat {
    public static Object receive(ContentReceiver receiver, Object content) {
        return receiver.onReceiveContent(content);
    }
}
