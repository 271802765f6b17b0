/*
 * Checks that the ad row at position 3 starts hidden and becomes visible, with the ad label as its
 * first child, once the main looper has run its pending work.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerel.idcard.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixedListAdapterAdTest {

    @Test
    public void adRowShowsTheLoadedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PhotoBean> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            items.add(new PhotoBean());
        }
        FrameLayout parent = new FrameLayout(activity);

        FrameLayout row = (FrameLayout) new MixedListAdapter(activity, items).getView(3, null, parent);
        assertEquals(View.GONE, row.getVisibility());
        // Runs the queued main-thread tasks so the ad load finishes before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("广告", ((TextView) row.getChildAt(0)).getText().toString());
    }
}
