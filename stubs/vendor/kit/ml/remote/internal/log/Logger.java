// Stands in for the ML SDK's internal logger.
package vendor.kit.ml.remote.internal.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
