/*
 * Checks SearchActivity's two states: the hot-label panel shown when no results are up, and the
 * result list shown after a search. Expected counts and items come from PhotoQuery's own hot and
 * search lists, so the tests follow the data, and showResult is read as the flag for which state
 * is up. Back must collapse the results to the labels first and only finish the activity from the
 * label state.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.PhotoQuery;

import com.bramerel.idcard.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity open(String key) {
        Intent intent = new Intent().putExtra("key", key);
        // visible() attaches the activity's views to a window, so visibility and click checks run
        // on an attached view tree.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    @Test
    public void labelShowsRowsAndRowOpensDetail() {
        SearchActivity activity = open(null);
        // One label view per hot photo, and with no key extra the result list starts hidden.
        assertEquals(PhotoQuery.getHotPhotos().size(), activity.flayLables.getChildCount());
        assertEquals(View.GONE, activity.lvList.getVisibility());

        TextView label = (TextView) activity.flayLables.getChildAt(0);
        label.performClick();
        assertTrue(activity.showResult);
        assertEquals(View.VISIBLE, activity.lvList.getVisibility());
        assertEquals(View.GONE, activity.layHot.getVisibility());

        // The first result's name must contain the clicked label's text, and clicking row 0 must
        // open its detail with the photo's id as mainId.
        PhotoBean first = (PhotoBean) activity.lvList.getAdapter().getItem(0);
        assertTrue(first.getName().contains(label.getText()));
        activity.lvList.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getId(), next.getIntExtra("mainId", -1));
    }

    @Test
    public void keyboardSearchThenBackCollapsesThenCloses() {
        SearchActivity activity = open(null);
        // Searching with an empty box must leave the result state off.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(activity.showResult);

        activity.etSearch.setText("签证");
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idles the main looper so anything the search posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.showResult);
        // The adapter's items must match PhotoQuery's result count for the same key.
        assertEquals(PhotoQuery.searchPhotos("签证").size(), ((app.adapter.MixedListAdapter) activity.lvList.getAdapter()).items.size());

        // The first back returns to the labels without finishing, and only the second back
        // finishes.
        activity.tvBack.performClick();
        assertEquals(View.VISIBLE, activity.layHot.getVisibility());
        assertEquals(View.GONE, activity.lvList.getVisibility());
        assertFalse(activity.isFinishing());
        activity.tvBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyExtraOpensWithItsResults() {
        // A key extra must open straight into the result state, with the key in the search box and
        // its results listed.
        SearchActivity activity = open("证件");
        assertTrue(activity.showResult);
        assertEquals("证件", activity.etSearch.getText().toString());
        assertEquals(View.VISIBLE, activity.lvList.getVisibility());
        assertEquals(PhotoQuery.searchPhotos("证件").size(), ((app.adapter.MixedListAdapter) activity.lvList.getAdapter()).items.size());
    }
}
