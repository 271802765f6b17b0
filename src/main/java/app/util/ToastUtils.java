package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast的工具类
 */

public class ToastUtils {

    public static String lastMessage;
    public static long currentShowTime;
    public static long lastShowTime;
    public static Toast toast;

    /**
     * One Toast is built from the first context passed and reused for every later call. A new
     * message replaces its text instead of queueing another toast.
     */
    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentShowTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                if (currentShowTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentShowTime;
    }

}
