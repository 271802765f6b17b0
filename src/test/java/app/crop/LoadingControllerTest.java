/*
 * Checks the loading dialog that BaseActivity shows through LoadingController, and the size that
 * LoadingView measures from its attributes. The mdpi qualifier makes one dp equal one pixel, so
 * the 26dp fallback measures as 26 px.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.crop.LoadingView;
import com.telrotec.idphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class LoadingControllerTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own freshly set-up
     * activity.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void baseActivityLoadingDialogShowsOnceStaysOnBackAndDismisses() {
        activity.showLoadingProgressDialog();
        activity.showLoadingProgressDialog();
        // A second show while a dialog is already up must not open another one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingController.LoadingDialog);
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LoadingView);

        // not cancelable: back leaves it showing
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        activity.dismissLoadingProgressDialog();
        assertFalse(dialog.isShowing());
        // A second dismiss with nothing showing must not throw.
        activity.dismissLoadingProgressDialog();
    }

    @Test
    public void loadingViewMeasuresItsXmlSizePlusPadding() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemHeight, "40px")
                .addAttribute(android.R.attr.paddingLeft, "10px")
                .addAttribute(android.R.attr.paddingTop, "4px")
                .build();
        LoadingView view = new LoadingView(activity, attrs);
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        // The exact 500 px spec does not force the size; the checks below expect the view's own
        // size.
        view.measure(spec, spec);
        // Width is the 40 px content plus the 10 px left padding, and height is 40 plus the 4 px
        // top padding; no right or bottom padding is set.
        assertEquals(50, view.getMeasuredWidth());
        assertEquals(44, view.getMeasuredHeight());
        // the content square is centred within the total padding
        assertEquals(5, view.offsetX);
        assertEquals(2, view.offsetY);

        // without the attribute the size falls back to 26dp
        LoadingView plain = new LoadingView(activity, Robolectric.buildAttributeSet().build());
        plain.measure(spec, spec);
        assertEquals(26, plain.getMeasuredWidth());
    }
}
