/*
 * Shows a title-less, dimmed loading dialog with a LoadingView and wraps its show and dismiss
 * calls. create() gives a non-cancelable one, and show() does nothing when the dialog is already
 * visible. The configuration methods return the controller, so calls can be chained.
 */
package app.crop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bramerel.idcard.crop.LoadingView;

public class LoadingController
{
    public LoadingDialog dialog;

    /** Creates a non-cancelable loading controller */
    public static LoadingController create(Context context)
    {
        return new LoadingController(context)
                .setCancelable(false);
    }

    /** Constructor */
    public LoadingController(Context context)
    {
        dialog = new LoadingDialog(context);
    }

    /** Dialog Handler */
    public void dismiss() 
    { 
        // The null and visibility checks make repeated dismiss calls harmless.
        if (dialog != null && dialog.isShowing()) 
            dialog.dismiss(); 
    }
    
    public boolean isShowing() 
    { 
        return dialog != null && dialog.isShowing(); 
    }

    /** Configuration */
    public LoadingController setCancelable(boolean enable)
    {
        dialog.setCancelable(enable);
        return this;
    }

    public LoadingController show() 
    {
        if (!isShowing()) 
            dialog.show();
        return this;
    }

    /** Dialog */
    public class LoadingDialog extends Dialog
    {
        public LoadingDialog(Context context) 
        { 
            super(context); 
        }

        @Override
        public void onCreate(Bundle savedInstanceState) 
        {
            final float dim = 0.3f;
           
            super.onCreate(savedInstanceState);
            // The window feature has to be requested before setContentView, or Android rejects the
            // request.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            /* Add Loading View */
            setContentView(new LoadingView(getContext()));

            /* Setup Window */
            Window window = getWindow();
            // A transparent window background leaves only the loading view visible over the dimmed
            // screen.
            window.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Dim Amount
            WindowManager.LayoutParams parms = window.getAttributes();
            parms.dimAmount = dim;
            parms.gravity = Gravity.CENTER;

            window.setAttributes(parms);

            setCanceledOnTouchOutside(false);
        }
    }
}
