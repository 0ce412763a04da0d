package app.handlers;

import android.util.Log;

/**
 * Small shared helpers of the app.
 */
public final class CommonHelpers {

    private CommonHelpers() {}

    /**
     * Logs prefix followed by message at debug level under tag; a null message is logged as
     * "null".
     */
    public static void logDebug(String prefix, String message, String tag) {
        Log.d(tag, prefix + message);
    }
}
