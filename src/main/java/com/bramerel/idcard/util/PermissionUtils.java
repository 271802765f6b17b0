package com.bramerel.idcard.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs a callback once runtime permissions are granted: at once when they already are, else after
 * asking for them and seeing them granted in handleResult.
 */
public class PermissionUtils {

    public interface Callback {
        void onGranted();
    }

    private static int pendingCode;
    private static String[] pendingPermissions;
    private static Callback pendingCallback;

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, Callback callback) {
        if (allGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        pendingCode = requestCode;
        pendingPermissions = permissions;
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Calls the pending callback of requestCode once all its permissions are granted; it runs once.
     */
    public static void handleResult(int requestCode, Activity activity) {
        if (pendingCallback == null || requestCode != pendingCode || !allGranted(activity, pendingPermissions)) {
            return;
        }
        Callback callback = pendingCallback;
        pendingCallback = null;
        pendingPermissions = null;
        callback.onGranted();
    }

    private static boolean allGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
