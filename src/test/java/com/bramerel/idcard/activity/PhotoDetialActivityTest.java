/*
 * Checks that PhotoDetialActivity, opened with a mainId index into MyApplication's photo spec
 * list, writes that spec's fields into its text views and that its two buttons start
 * CameraActivity. Expected texts are rebuilt from the PhotoBean getters, so the test follows
 * whatever the spec list holds. The second test appends synthetic specs to the shared list to
 * reach each file-size wording and the no-requirement fallbacks.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetialActivityTest {

    private static PhotoDetialActivity open(int mainId) {
        // The spec index travels as the int extra mainId; setup() runs the lifecycle to resumed,
        // so the views are filled before this returns.
        return Robolectric.buildActivity(PhotoDetialActivity.class, new Intent().putExtra("mainId", mainId)).setup().get();
    }

    @Test
    public void showsSpecAndButtonsOpenCamera() {
        PhotoDetialActivity activity = open(84);
        PhotoBean spec = MyApplication.getPhotos().get(84);
        assertEquals(spec.getPx_w() + "x" + spec.getPx_h() + "px", activity.tvpx.getText().toString());
        assertEquals(spec.getMm_w() + "x" + spec.getMm_h() + "mm", activity.tvmm.getText().toString());
        assertEquals(spec.getResolution() + "DPI", activity.tvresolution.getText().toString());
        assertEquals("背景颜色: " + spec.getBackground(), activity.tvColor.getText().toString());
        assertEquals(spec.getReq(), activity.tvSuggestion.getText().toString());

        // The select button must forward the same mainId plus select=true and finish the detail
        // screen, while the take-photo button (checked on spec 3) forwards mainId with no select
        // extra at all.
        activity.tvSelect.performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(84, select.getIntExtra("mainId", -1));
        assertTrue(select.getBooleanExtra("select", false));
        assertTrue(activity.isFinishing());

        PhotoDetialActivity other = open(3);
        other.tvTakePhoto.performClick();
        Intent take = shadowOf(other).getNextStartedActivity();
        assertEquals(3, take.getIntExtra("mainId", -1));
        assertFalse(take.hasExtra("select"));
    }

    /**
     * Only the name and the two size bounds carry data; the other text fields are empty and the
     * pixel and millimetre sizes are left unset, so their views should all show the fallback text.
     */
    private static PhotoBean spec(String max, String min) {
        PhotoBean bean = new PhotoBean();
        bean.setName("t");
        bean.setResolution("");
        bean.setFiletype("");
        bean.setMax_size(max);
        bean.setMin_size(min);
        bean.setBackground("");
        bean.setReq("");
        return bean;
    }

    @Test
    public void fileSizeBranchesAndNoRequirementFallbacks() {
        // Each row is max, min and the expected size text: both bounds give a min-max range (max
        // 40, min 14 renders 14-40kb), only max gives the less-than form, only min the
        // greater-than form, and neither gives the no-requirement text.
        String[][] cases = {{"40", "14", "文件大小: 14-40kb"}, {"40", "", "文件大小: 小于40kb"},
                {"", "14", "文件大小: 大于14kb"}, {"", "", "文件大小: 无要求"}};
        for (String[] c : cases) {
            // The spec added next is expected at the current list size, which is therefore the
            // index it is opened with.
            int id = MyApplication.getPhotos().size();
            MyApplication.addPhoto(spec(c[0], c[1]));
            PhotoDetialActivity activity = open(id);
            assertEquals(c[2], activity.tvSize.getText().toString());
        }
        // The last appended spec has no pixel size, millimetre size, resolution, file type,
        // background or requirement, so each of those views shows the fallback, some behind their
        // label prefix.
        PhotoDetialActivity last = open(MyApplication.getPhotos().size() - 1);
        assertEquals("无要求", last.tvpx.getText().toString());
        assertEquals("无要求", last.tvmm.getText().toString());
        assertEquals("无要求", last.tvresolution.getText().toString());
        assertEquals("照片格式: 无要求", last.tvgs.getText().toString());
        assertEquals("背景颜色: 无要求", last.tvColor.getText().toString());
        assertEquals("无要求", last.tvSuggestion.getText().toString());
    }
}
