/*
 * Forwards debug and error messages to android.util.Log only while Const.SHOWLOG is true.
 */
package app.util;

import android.util.Log;

import com.bramerel.idcard.base.Const;

public class Logger {

    public static void logDebug(String tag, String msg) {
        if (Const.SHOWLOG) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (Const.SHOWLOG) {
            Log.e(tag, msg);
        }
    }

}
