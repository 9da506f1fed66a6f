package m;

/**
 * Handles received content and returns an object result.
 */
public interface ContentReceiver {
    Object onReceiveContent(Object content);
}
