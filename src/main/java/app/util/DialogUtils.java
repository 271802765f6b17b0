/*
 * Builds and shows an alert dialog with a title, a message and two buttons, and returns the shown
 * dialog so the caller can dismiss it later.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A two-button question dialog.
 */
public class DialogUtils {
    public static AlertDialog showAlertDialog(Context context, String title, String message,
                                              String positiveText, DialogInterface.OnClickListener positive,
                                              String negativeText, DialogInterface.OnClickListener negative) {
        // A null listener still shows its button; a tap then only closes the dialog.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .show();
    }
}
