/*
 * Clicks each tile of MainActivity's home fragment and checks the intent it starts. Hot tiles must
 * show their spec's name and open PhotoDetialActivity with a fixed spec index. The other tiles
 * open search with a category key, the custom, crop, format or background screens, or a plain
 * search with no key. The activity field is set inside the test before any helper runs, since
 * click reads started intents from it.
 */
package com.bramerel.idcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerel.idcard.activity.ChangeBackColorActivity;
import com.bramerel.idcard.activity.ChangeCutActivity;
import com.bramerel.idcard.activity.ChangeFormatActivity;
import com.bramerel.idcard.activity.CustomActivity;
import com.bramerel.idcard.activity.MainActivity;
import com.bramerel.idcard.activity.PhotoDetialActivity;
import com.bramerel.idcard.activity.SearchActivity;
import com.bramerel.idcard.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;

    /**
     * Idles the main looper so a start posted by the click is recorded, then takes the next
     * started intent; each call consumes one intent, so every tile is checked against its own.
     */
    private Intent click(View tile) {
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertHot(RelativeLayout tile, int mainId) {
        // The tile's label names the spec it opens.
        assertEquals(MyApplication.getPhotos().get(mainId).getName(), ((TextView) tile.getChildAt(0)).getText().toString());
        Intent intent = click(tile);
        assertEquals(PhotoDetialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mainId, intent.getIntExtra("mainId", -1));
    }

    private void assertOpens(View tile, Class<?> screen, String key) {
        Intent intent = click(tile);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // An expected key of null means the tile must start its screen without a key string.
        assertEquals(key, intent.getStringExtra("key"));
    }

    @Test
    public void everyTileOpensItsScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = activity.homeFragment;

        // The three hot tiles map to spec indexes 0, 3 and 84 in that order.
        assertHot(home.layHot1, 0);
        assertHot(home.layHot2, 3);
        assertHot(home.layHot3, 84);
        assertOpens(home.laytype1, SearchActivity.class, "寸照");
        assertOpens(home.laytype2, SearchActivity.class, "证件");
        assertOpens(home.laytype3, CustomActivity.class, null);
        assertOpens(home.laycy, CustomActivity.class, null);
        assertOpens(home.laycj, ChangeCutActivity.class, null);
        assertOpens(home.laygs, ChangeFormatActivity.class, null);
        assertOpens(home.laybj, ChangeBackColorActivity.class, null);
        assertOpens(home.ivSearch, SearchActivity.class, null);
        assertOpens(home.tvMore, SearchActivity.class, null);
        // The tiles start other screens but must not finish the main activity.
        assertFalse(activity.isFinishing());
    }
}
