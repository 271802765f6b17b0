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
     * One Toast is built from the application context of the first context passed and reused for
     * every later call. A new message replaces its text instead of queueing another toast; the
     * same message again shows only once a short toast's 2 s have passed.
     */
    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            lastMessage = message;
            currentShowTime = System.currentTimeMillis();
        } else {
            currentShowTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                if (currentShowTime - lastShowTime > 2000) {
                    toast.show();
                } else {
                    // Not shown, so the gap still counts from the last show.
                    return;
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
