/*
 * Robolectric tests for the custom size form in CustomFragment inside CustomActivity. Filling
 * width, height and dpi and tapping take photo appends a new PhotoBean to MyApplication's list. It
 * also opens CameraActivity for that spec. The tests cover pixel input, millimetre input with
 * conversion, and the toasts for an empty or oversized width.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.util.ToastUtils;

import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;
import com.bramerel.idcard.fragment.CustomFragment;
import com.telrotec.idphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

    private CustomActivity activity;
    private CustomFragment form;

    @Before
    public void open() {
        // The static toast field is cleared before each test, so no toast is left over from an
        // earlier test.
        ToastUtils.toast = null;
        activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
        // Idling lets the fragment transaction commit, so findFragmentById finds the form.
        shadowOf(Looper.getMainLooper()).idle();
        form = (CustomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flay);
    }

    /**
     * Fills the form and taps take photo. It then checks that one spec was appended with an id
     * equal to its index, and that CameraActivity was started for that index on the camera path,
     * with no select extra.
     */
    private PhotoBean take(String w, String h, String dpi) {
        int before = MyApplication.getPhotos().size();
        form.et_w.setText(w);
        form.et_h.setText(h);
        form.et_dpi.setText(dpi);
        form.tvTakePhoto.performClick();
        assertEquals(before + 1, MyApplication.getPhotos().size());
        PhotoBean bean = MyApplication.getPhotos().get(before);
        assertEquals(before, bean.getId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before, next.getIntExtra("mainId", -1));
        assertFalse(next.hasExtra("select"));
        return bean;
    }

    @Test
    public void pixelSizeMakesSpecAndOpensCamera() {
        PhotoBean bean = take("295", "413", "");
        assertEquals("自定义", bean.getName());
        // An empty dpi gives a resolution of "300".
        assertEquals("300", bean.getResolution());
        assertEquals(295, bean.getPx_w());
        // Millimetres are truncated: 295 / 300 × 25.4 ≈ 24.98 gives 24, and 413 gives 34.97, so
        // 34.
        assertEquals(24, bean.getMm_w());
        assertEquals(34, bean.getMm_h());
        assertEquals("JPG", bean.getFiletype());
    }

    @Test
    public void millimetreSizeConvertsToPixels() {
        // Switches the input unit to millimetres.
        form.ivChange.performClick();
        assertEquals("mm", form.tvType.getText().toString());
        form.tv_png.performClick();
        form.et_max.setText("50");
        PhotoBean bean = take("25", "35", "350");
        assertEquals(25, bean.getMm_w());
        // 25 mm at 350 dpi is 25 / 25.4 × 350 ≈ 344.5, truncated to 344; 35 mm gives ≈ 482.3, so
        // 482.
        assertEquals(344, bean.getPx_w());
        assertEquals(482, bean.getPx_h());
        assertEquals("PNG", bean.getFiletype());
        assertEquals("50", bean.getMax_size());
        // An unfilled minimum size is stored as an empty string, not null.
        assertEquals("", bean.getMin_size());
    }

    @Test
    public void emptyWidthToastsAndAddsNothing() {
        int before = MyApplication.getPhotos().size();
        form.et_h.setText("413");
        form.tvTakePhoto.performClick();
        assertEquals("宽度，高度不能为空", ShadowToast.getTextOfLatestToast());

        // A width too long for a number is refused the same way.
        form.et_w.setText("99999999999");
        form.tvTakePhoto.performClick();
        assertEquals("数值过大", ShadowToast.getTextOfLatestToast());
        // Neither refusal adds a spec or starts a screen.
        assertEquals(before, MyApplication.getPhotos().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
