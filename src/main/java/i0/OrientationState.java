package i0;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups an OrientationEventListener with a lock, a pending list and the last rotation;
 * lastRotation starts at -1, before any rotation is stored.
 */
public final class OrientationState {
    public final Object lock = new Object();
    public final OrientationEventListener listener;
    public final List pending = new ArrayList();
    public int lastRotation = -1;

    public OrientationState(OrientationEventListener listener) {
        this.listener = listener;
    }
}
