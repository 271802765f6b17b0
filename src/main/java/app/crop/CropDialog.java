/*
 * Lets the user enter a crop width and height in an alert dialog, optionally tied to a fixed
 * aspect ratio, and reports the accepted pair to a CropListener. Callers set the ratio, the
 * maximum size and the listener, then call show(), which rebuilds the dialog views each time. Two
 * text watchers write the typed values into the shared cropWidth and cropHeight fields and, while
 * the ratio is locked, rewrite the other field. The confirm handler checks those fields against 1
 * and the maxima before calling the listener.
 */
package app.crop;

import androidx.appcompat.view.ContextThemeWrapper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrotec.idphoto.R;

public class CropDialog
{
	public boolean ratioLocked = false;
	/**
	 * cropWidth and cropHeight hold the last parsed values and are what confirm checks; ratioWidth
	 * and ratioHeight are the divisor pair used for locked scaling, while maxWidth and maxHeight
	 * are the upper bounds.
	 */
	public int maxWidth, maxHeight, cropWidth, cropHeight, ratioWidth, ratioHeight;
	public EditText widthEdit, heightEdit;
	public CropListener listener;
	public AlertDialog dialog;
	public ImageView lockButton;
	public Context context;

	/* Event Listner */
	public TextWatcher widthWatcher = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable textEdit) {}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence textEdit, int start, int before, int count) 
        {
            // Only the focused field drives updates, so the setText on the other field re-enters
            // that field's watcher, which returns at once instead of looping.
            if (!widthEdit.hasFocus())
                return;

            try
            {
                // On empty or non-numeric text the parse throws, so cropWidth becomes 0 (refused on
                // confirm) and the height field is left alone.
                cropWidth = Integer.parseInt(textEdit.toString());
                if (!ratioLocked || cropWidth > maxWidth)
                    return;

                // Integer division truncates: with a 3:4 ratio, width 100 gives height 133, and
                // width 300 gives 400.
                cropHeight = cropWidth * ratioHeight / ratioWidth;
                heightEdit.setText(Long.toString(cropHeight));
            }
            catch (NumberFormatException e) { cropWidth = 0; }
            catch (Exception e) {} // can be empty
        }
    };
	
	public TextWatcher heightWatcher = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable textEdit) {}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence textEdit, int start, int before, int count)
        {
        	// Same focus guard as the width watcher, so writing the width field below does not
        	// bounce back here.
        	if (!heightEdit.hasFocus())
        		return;

        	try
        	{
        		cropHeight = Integer.parseInt(textEdit.toString());
        		if (!ratioLocked || cropHeight > maxHeight)
        			return;

        		// Mirror of the width case: with a 3:4 ratio, height 400 gives width 300.
        		cropWidth = cropHeight * ratioWidth /ratioHeight;
        		widthEdit.setText(Long.toString(cropWidth));
        	}
        	catch (NumberFormatException e) { cropHeight = 0; }
        	catch (Exception e) {} // can be empty
        } 
	};

	public DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() 
	{
		@Override
		public void onClick(DialogInterface dialog, int id) 
		{
	    	if (listener == null)
	    		return;

	    	// Checks run in a fixed order and stop at the first failure, so only one toast is
	    	// shown.
	    	if (cropWidth < 1)
	    	{
	    		showToast(R.string.crop_width_unacceptable_minsize, "");
	    		return;
	    	}

	    	if (cropHeight < 1)
	    	{
	    		showToast(R.string.crop_height_unacceptable_minsize, "");
	    		return;
	    	}

	    	if (cropWidth > maxWidth)
	    	{
	    		showToast(R.string.crop_width_exceed, "" + maxWidth);
	    		return;
	    	}

	    	if (cropHeight > maxHeight)
	    	{
	    		showToast(R.string.crop_height_exceed, "" + maxHeight);
	    		return;
	    	}

	    	listener.onCropSelected(cropWidth, cropHeight);
	    	CropDialog.this.dialog.dismiss();
		}
	};

	/**
	 * Text is set before each watcher is attached, so the initial values do not fire the watchers.
	 */
	public final void createDialog()
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_customize_crop_layout, null);
		
		widthEdit = view.findViewById(R.id.cropsize_edit_width);
		widthEdit.setText("" + ratioWidth);
		widthEdit.setHint("" + ratioWidth);
		// Focus ends on the height field here, but show() moves it back to the width field
		// afterwards.
		widthEdit.requestFocus();
		widthEdit.setSelectAllOnFocus(true);
        widthEdit.addTextChangedListener(widthWatcher);
        
        heightEdit = view.findViewById(R.id.cropsize_edit_height);
        heightEdit.setText("" + ratioHeight);
        heightEdit.setHint("" + ratioHeight);
        heightEdit.requestFocus();
        heightEdit.setSelectAllOnFocus(true);
        heightEdit.addTextChangedListener(heightWatcher);
        
        lockButton = view.findViewById(R.id.lock_crop_ratio);
		updateLockIcon();
        lockButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				ratioLocked = !ratioLocked;
				updateLockIcon();
			}
		});

		dialog = new AlertDialog
				.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
				.setView(view)
				.setNegativeButton(context.getString(R.string.cancel), null)
				.setPositiveButton(context.getString(R.string.confirm), okClickListener)
				.create();

		// Only the buttons close the dialog, so taps outside cannot lose the entered values.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Also resets the crop size to the ratio itself, which becomes the text and hint of the
	 * fields.
	 */
	public void setRatio(int width, int height)
	{
		this.ratioWidth = width;
		this.cropWidth = width;
		this.ratioHeight = height;
		this.cropHeight = height;
	}

	public void setMaxSize(int maxWidth, int maxHeight)
	{
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

	public void setListener(CropListener listener)
	{
		this.listener = listener;
	}

	public void show()
	{
    	createDialog();
		widthEdit.requestFocus();
		dialog.show();
	}

	public interface CropListener
	{
		void onCropSelected(int width, int height);
	}

	public final void updateLockIcon()
	{
		int res = ratioLocked ? R.drawable.btn_lock_on : R.drawable.btn_lock_off;
		lockButton.setImageResource(res);
	}

	public final void showToast(int resId, String suffix)
	{
		// The suffix fills the format argument of the string resource; the minimum-size messages
		// pass an empty one.
		Toast.makeText(context, context.getResources().getString(resId, suffix), Toast.LENGTH_SHORT).show();
	}

	public CropDialog(Context context)
	{
		this.context = context;
	}
}
