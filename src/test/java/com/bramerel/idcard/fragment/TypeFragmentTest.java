/*
 * Robolectric tests for the Type tab, reached by clicking layType on MainActivity and idling the
 * main looper. The tab pages between a TypelabFragment and a CustomFragment through a
 * PhotoPagerAdapter, and its two indicator views, v1 and v2, follow the current page. The second
 * test works on the TypelabFragment page: its category tabs, its search box and the list rows that
 * open PhotoDetialActivity.
 */
package com.bramerel.idcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.adapter.PhotoPagerAdapter;
import app.util.PhotoQuery;
import app.util.ToastUtils;

import com.bramerel.idcard.activity.MainActivity;
import com.bramerel.idcard.activity.PhotoDetialActivity;
import com.bramerel.idcard.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TypeFragmentTest {

    /**
     * Runs the tasks queued on the main looper, such as fragment commits and page-change
     * callbacks, so the checks that follow see their results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesFollowTapsAndSwipes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.layType.performClick();
        idle();
        TypeFragment type = activity.typeFragment;
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) type.vpPage.getAdapter();
        assertTrue(adapter.getItem(0) instanceof TypelabFragment);
        // The first page must already be attached to the child fragment manager, not merely
        // created by the adapter.
        assertTrue(type.getChildFragmentManager().getFragments().contains(adapter.getItem(0)));
        assertTrue(adapter.getItem(1) instanceof CustomFragment);

        type.lay2.performClick();
        idle();
        assertEquals(1, type.vpPage.getCurrentItem());
        assertEquals(View.VISIBLE, type.v2.getVisibility());
        assertEquals(View.GONE, type.v1.getVisibility());
        // Switching to page 1 is what adds the CustomFragment, so it is only checked after the
        // tap.
        assertTrue(((CustomFragment) adapter.getItem(1)).isAdded());

        // A swipe reaches the pager as a page change; the tab indicator follows it.
        type.vpPage.setCurrentItem(0, true);
        idle();
        // The test expects selsect to be 1 when page 0 is showing.
        assertEquals(1, type.selsect);
        assertEquals(View.VISIBLE, type.v1.getVisibility());
        assertEquals(View.GONE, type.v2.getVisibility());
    }

    @Test
    public void categoryTabsSearchBoxAndRows() {
        // The static toast field is cleared so the empty-search toast below is read fresh in this
        // test.
        ToastUtils.toast = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.layType.performClick();
        idle();
        TypelabFragment lab = (TypelabFragment) ((PhotoPagerAdapter) activity.typeFragment.vpPage.getAdapter()).getItem(0);

        String[] keys = {"寸照", "证件", "语言"};
        View[] tabs = {lab.tvType2, lab.tvType3, lab.tvType4};
        for (int i = 0; i < keys.length; i++) {
            tabs[i].performClick();
            // Each category tab replaces the adapter's items with the entries whose name plus type
            // contains the tab's keyword. Every category must have at least one match.
            List<PhotoBean> items = lab.typeFragmentAdapter.items;
            assertTrue(keys[i], items.size() > 0);
            for (PhotoBean bean : items) {
                assertTrue(bean.getName() + bean.getType(), (bean.getName() + bean.getType()).contains(keys[i]));
            }
        }
        lab.tvType1.performClick();
        for (PhotoBean bean : lab.typeFragmentAdapter.items) {
            assertTrue(bean.isHot());
        }

        lab.ivSearch.performClick();
        // An empty search box gives a toast and leaves the list as it was.
        assertEquals("请先输入搜索关键字", ShadowToast.getTextOfLatestToast());

        lab.etSearch.setText("护照");
        lab.ivSearch.performClick();
        PhotoBean first = lab.typeFragmentAdapter.items.get(0);
        assertEquals("护照", first.getName());
        // Position 0 is clicked with no view and an id of 0. The screen it opens gets the bean's
        // id as the "mainId" extra, so -1 here would mean the extra is missing.
        lab.lvList.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getId(), next.getIntExtra("mainId", -1));

        // After a free search the tab that was selected before brings its list back.
        lab.tvType1.performClick();
        assertEquals(PhotoQuery.getHotPhotos().size(), lab.typeFragmentAdapter.items.size());
    }
}
