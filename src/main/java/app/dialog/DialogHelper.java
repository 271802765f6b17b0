package app.dialog;

import android.app.Activity;

/**
 * Holds the screen that the app's dialogs are shown on.
 */
public class DialogHelper {
    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }
}
