/*
 * Checks how the adapter mixes item rows with ad rows: the number of ads, the view type of each
 * row, which item a row shows and getItem returns, and row reuse when the new item has no pixel
 * size.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerel.idcard.bean.PhotoBean;
import com.telrotec.idphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixedListAdapterRowsTest {

    private static List<PhotoBean> items(int n) {
        List<PhotoBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            PhotoBean bean = new PhotoBean();
            bean.setName("p" + i);
            // Even items get a 100x140 pixel size and odd items get none, so both kinds of row can
            // be checked.
            bean.setPx_w(i % 2 == 0 ? 100 : 0);
            bean.setPx_h(i % 2 == 0 ? 140 : 0);
            list.add(bean);
        }
        return list;
    }

    @Test
    public void adsAfterThreeThenEverySixth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MixedListAdapter adapter = new MixedListAdapter(activity, items(2));
        // Two items stay below the first ad slot, so no ad row is added to the count.
        assertEquals(2, adapter.getCount());
        adapter.setItems(items(10));
        // Ten items gain ad rows at 3 and 9, after the first three items and the next six, so the
        // count is 10 + 2 = 12.
        assertEquals(12, adapter.getCount());
        for (int p = 0; p < 12; p++) {
            assertEquals("row " + p, p == 3 || p == 9 ? 1 : 0, adapter.getItemViewType(p));
        }

        FrameLayout parent = new FrameLayout(activity);
        // Two ad rows come before row 10, so it shows item 8.
        View row = adapter.getView(10, null, parent);
        assertEquals("p8", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // A click reads the item of the same row.
        assertEquals("p8", adapter.getItem(10).getName());
        assertEquals("p9", adapter.getItem(11).getName());
        assertEquals("100x140px", ((TextView) row.findViewById(R.id.tv2)).getText().toString());
        // A recycled row for an item without pixel size hides the size views.
        row = adapter.getView(4, row, parent);
        assertEquals("p3", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv2).getVisibility());

        // 14 items need a third ad row at 15, and the last row still shows the last item.
        adapter.setItems(items(14));
        // With 14 items the ads sit at 3, 9 and 15, giving 17 rows; row 16 comes after three ads
        // and shows item 13.
        assertEquals(17, adapter.getCount());
        assertEquals(1, adapter.getItemViewType(15));
        assertEquals("p13", adapter.getItem(16).getName());
    }
}
