/*
 * Opens the Matisse gallery picker for still images, using the app's theme, Glide loading and
 * portrait-only orientation. The selection comes back to the calling activity's onActivityResult,
 * and nothing is kept between calls.
 */
package app.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.telrotec.idphoto.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class ImagePicker {
    public static void openImagePicker(Activity mActivity, int limit, boolean isSelectSingle) {
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .theme(R.style.image_picker)
                .countable(true)
                .capture(isSelectSingle)
                .captureStrategy(new CaptureStrategy(true, "com.bramerel.idcard.fileProvider"))
                .maxSelectable(limit)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(mActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(23);
    }
}
