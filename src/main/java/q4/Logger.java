package q4;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log; isEnabled reports the cached LogSetup flag.
 */
public final class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static boolean isEnabled() {
        return LogSetup.ensure();
    }
}
