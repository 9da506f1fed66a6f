package o0;

/**
 * Reports the autofocus, auto exposure and white balance states of a capture.
 */
public interface CaptureResultState {
    AfState getAfState();

    AeState getAeState();

    AwbState getAwbState();
}
