package app.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Dialogs shared by the screens that save photos.
 */
public class AppState {
    /** Tells the user the photo was saved and where to find it. */
    public static void showSaveSuccessDialog(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("保存成功")
                .setMessage("照片已保存到相册，可在“我的照片”中查看")
                .setPositiveButton("确定", null)
                .show();
    }
}
