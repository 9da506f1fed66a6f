package q4;

import android.util.Log;

/**
 * Caches once whether the CXCP tag logs at ERROR level.
 */
public final class LogSetup {
    public static final boolean ENABLED = Log.isLoggable("CXCP", Log.ERROR);

    public static boolean ensure() {
        return ENABLED;
    }
}
