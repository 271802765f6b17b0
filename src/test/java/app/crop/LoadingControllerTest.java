package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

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

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsOnceStaysOnBackAndDismisses() {
        LoadingController loading = LoadingController.create(activity);
        loading.show();
        loading.show();
        assertTrue(loading.isShowing());
        assertSame(loading.dialog, ShadowDialog.getLatestDialog());
        ViewGroup content = loading.dialog.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LoadingView);

        // not cancelable: back leaves it showing
        loading.dialog.onBackPressed();
        assertTrue(loading.isShowing());

        loading.dismiss();
        assertFalse(loading.isShowing());
        loading.dismiss();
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
        view.measure(spec, spec);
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
