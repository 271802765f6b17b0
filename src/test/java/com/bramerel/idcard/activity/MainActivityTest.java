/*
 * Drives MainActivity under Robolectric to check its four-tab bottom bar. Clicking a tab's layout
 * must show that tab's fragment, hide the other three and swap the tab icons between their
 * selected and unselected mipmaps. Each click is followed by idling the main looper, so the
 * fragment changes are run before the visibility checks. A second test recreates the activity and
 * checks that the restored fragments are not joined by a duplicate set. A third checks that
 * clicking the current tab leaves the tab index and the drawables untouched.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.telrotec.idphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the resource id the view's current drawable was created from, read through its
     * Robolectric shadow, so icons are compared by resource rather than by drawable instance.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchFragmentAndIcons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() brings the activity to resumed, but the first fragment work can still be queued
        // on the main looper; idling it first makes isVisible() reflect the real state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.homeFragment.isVisible());
        assertFalse(activity.typeFragment.isVisible());

        activity.layType.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.typeFragment.isVisible());
        assertTrue(activity.homeFragment.isHidden());
        assertTrue(activity.photoFragment.isHidden());
        assertTrue(activity.meFragment.isHidden());
        // The selected tab shows its plain mipmap and a deselected one shows the _n variant, so
        // Type becomes type while Home drops to home_n.
        assertEquals(R.mipmap.type, icon(activity.ivType));
        assertEquals(R.mipmap.home_n, icon(activity.ivHome));

        activity.layMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.meFragment.isVisible());
        assertTrue(activity.typeFragment.isHidden());
        assertEquals(R.mipmap.me, icon(activity.ivMe));
        assertEquals(R.mipmap.type_n, icon(activity.ivType));
    }

    @Test
    public void recreatedActivityKeepsTheFourRestoredTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() replaces the activity with a new instance built from saved state, and the
        // fragment manager brings back the fragments it held.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();

        // Exactly four fragments means the new instance reused the restored ones instead of adding
        // a second set, and the clicks below show its fields point at those restored fragments.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.homeFragment.isVisible());
        activity.layMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.meFragment.isVisible());
        assertTrue(activity.homeFragment.isHidden());
    }

    @Test
    public void tappingCurrentTabChangesNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Drawable homeIcon = activity.ivHome.getDrawable();
        Drawable typeIcon = activity.ivType.getDrawable();

        // Home is already the current tab, so this click must change nothing.
        activity.layHome.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.tab);
        // assertSame on the drawable objects, not just on resource ids, shows the icons were not
        // even reset to equal images.
        assertSame(homeIcon, activity.ivHome.getDrawable());
        assertSame(typeIcon, activity.ivType.getDrawable());
        assertTrue(activity.homeFragment.isVisible());
        assertTrue(activity.typeFragment.isHidden());
    }
}
