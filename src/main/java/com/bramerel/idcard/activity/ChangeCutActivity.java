/*
 * Lets the user pick a picture, choose a crop area by preset ratio, whole picture or custom size,
 * preview that area and save it. The decoded picture is kept in bitmap and the chosen region in
 * area; area is set each time a picture loads, so whenever bitmap is non-null area is too. Each
 * crop button calls choose with its index, which updates the icons and then computes a rectangle
 * that showArea stores and shows as a cut-out bitmap.
 */
package com.bramerel.idcard.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.bean.MessagePhotoChange;
import com.bramerel.idcard.util.PermissionUtils;
import com.bramerel.idcard.view.Title;
import com.zhihu.matisse.Matisse;

import app.crop.CropDialog;
import app.util.AppState;
import app.util.ImagePicker;
import app.util.ImageUtils;
import app.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/*
裁剪
 */
public class ChangeCutActivity extends BaseActivity {

    public Title title;
    public ImageView rivPhoto;
    public ImageView[] ivCuts;
    public TextView tvSave;

    /**
     * Request code given to PermissionUtils; BaseActivity hands permission results back to it.
     */
    private final int REQUEST_PERMISSION_CODE = 13;

    // free, 1:1, 4:3, 3:2, 16:9, custom; {0, 0} means the whole picture
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {4, 3}, {3, 2}, {16, 9}};
    /**
     * Index of the custom button; it has no RATIOS entry and is handled in choose before RATIOS is
     * read.
     */
    private static final int CUSTOM = 5;
    /**
     * ICONS, ICONS_PRESSED and ivCuts share indices, so their order must stay in step with RATIOS.
     */
    private static final int[] ICONS = {R.drawable.ic_cut_unspecified, R.drawable.ic_cut_oneone,
            R.drawable.ic_cut_fourthree, R.drawable.ic_cut_threetwo, R.drawable.ic_cut_sixteennine, R.drawable.ic_cut_custom};
    private static final int[] ICONS_PRESSED = {R.drawable.ic_cut_unspecified_pressed, R.drawable.ic_cut_oneone_pressed,
            R.drawable.ic_cut_fourthree_pressed, R.drawable.ic_cut_threetwo_pressed, R.drawable.ic_cut_sixteennine_pressed,
            R.drawable.ic_cut_custom_pressed};

    public Bitmap bitmap;
    /**
     * A rectangle in bitmap pixels, the region that both the preview and the saved picture are cut
     * from.
     */
    public Rect area;

    private void chosePhoto() {

        // The picker opens only from onGranted, once the storage permission is held.
        PermissionUtils.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, REQUEST_PERMISSION_CODE, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                ImagePicker.openImagePicker(ChangeCutActivity.this, 1, false);
            }
        });
    }

    /**
     * The largest area of ratio ratioWidth:ratioHeight centred in a width x height picture.
     */
    static Rect ratioArea(int width, int height, int ratioWidth, int ratioHeight) {
        // Compares the picture's shape with the ratio by cross-multiplying in long, so neither
        // rounding nor int overflow sways the choice. A wider picture keeps its full height:
        // 1000x800 at 1:1 gives an 800x800 area, Rect(100, 0, 900, 800).
        if ((long) width * ratioHeight > (long) height * ratioWidth) {
            return centerArea(width, height, height * ratioWidth / ratioHeight, height);
        }
        // Otherwise the full width is kept: 1000x800 at 4:3 gives 1000x750 by integer division, so
        // top is 25 and the area is Rect(0, 25, 1000, 775).
        return centerArea(width, height, width, width * ratioHeight / ratioWidth);
    }

    /**
     * An areaWidth x areaHeight area centred in a width x height picture.
     */
    static Rect centerArea(int width, int height, int areaWidth, int areaHeight) {
        // An odd leftover is rounded down by the division, so the extra pixel falls on the right
        // or bottom side.
        int left = (width - areaWidth) / 2;
        int top = (height - areaHeight) / 2;
        return new Rect(left, top, left + areaWidth, top + areaHeight);
    }

    private Bitmap cropArea() {
        // Cuts the current area out of bitmap; area must lie inside it.
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }

    private void showArea(Rect rect) {
        area = rect;
        rivPhoto.setImageBitmap(cropArea());
    }

    private void choose(int index) {

        // Icons are updated before the bitmap check, so the pressed state shows even when no
        // picture is loaded.
        for (int i = 0; i < ivCuts.length; i++) {
            ivCuts[i].setImageResource(i == index ? ICONS_PRESSED[i] : ICONS[i]);
        }
        if (bitmap == null) {
            return;
        }

        if (index == CUSTOM) {
            CropDialog dialog = new CropDialog(this);
            // The dialog starts from the current area's size and is limited to the picture's size;
            // the size it returns is centred in the picture.
            dialog.setRatio(area.width(), area.height());
            dialog.setMaxSize(bitmap.getWidth(), bitmap.getHeight());
            dialog.setListener(new CropDialog.CropListener() {
                @Override
                public void onCropSelected(int width, int height) {
                    showArea(centerArea(bitmap.getWidth(), bitmap.getHeight(), width, height));
                }
            });
            dialog.show();
        } else if (index == 0) {
            // Index 0 uses the whole picture instead of RATIOS[0], whose {0, 0} would divide by
            // zero in ratioArea.
            showArea(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        } else {
            showArea(ratioArea(bitmap.getWidth(), bitmap.getHeight(), RATIOS[index][0], RATIOS[index][1]));
        }
    }

    private void init() {

        title.showBackButton();
        title.setTitle("裁剪");

        title.setActionIcon(R.mipmap.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chosePhoto();
            }
        });

        //检查权限
        chosePhoto();

        // Each listener captures its own final copy of the index, since the loop variable cannot
        // be used inside the inner class.
        for (int i = 0; i < ivCuts.length; i++) {
            final int index = i;
            ivCuts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choose(index);
                }
            });
        }

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bitmap == null) {
                    showToast("请先选择图片");
                    return;
                }

                // saveBitmap recycles what it saves, so it gets a copy.
                ImageUtils.saveBitmap(cropArea().copy(Bitmap.Config.ARGB_8888, false), ChangeCutActivity.this, null);
                // The event lets other screens reload their photo lists after the save.
                EventBus.getDefault().post(new MessagePhotoChange());
                AppState.showSaveSuccessDialog(ChangeCutActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片选择结果
        if (requestCode == 23 && resultCode == RESULT_OK) {
            List<String> imageList = Matisse.obtainPathResult(data);
            // A missing or empty result leaves the current picture and area unchanged.
            if (imageList == null || imageList.isEmpty() || TextUtils.isEmpty(imageList.get(0))) {
                return;
            }
            Bitmap picture = BitmapFactory.decodeFile(imageList.get(0));
            // A file that cannot be decoded is ignored in the same way.
            if (picture == null) {
                return;
            }
            bitmap = picture;
            // A new picture always starts on the whole-picture option, which also resets area to
            // fit it.
            choose(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_change_cut);
        title = findViewById(R.id.title);
        rivPhoto = findViewById(R.id.rivPhoto);
        tvSave = findViewById(R.id.tvSave);
        // The order here fixes the button indices that choose and the icon arrays rely on.
        ivCuts = new ImageView[]{(ImageView) findViewById(R.id.ivCutFree), (ImageView) findViewById(R.id.ivCutOne),
                (ImageView) findViewById(R.id.ivCutFourThree), (ImageView) findViewById(R.id.ivCutThreeTwo),
                (ImageView) findViewById(R.id.ivCutSixteenNine), (ImageView) findViewById(R.id.ivCutCustom)};
        // init runs after the views are found, since it sets listeners on them and opens the
        // picker straight away.
        init();
    }
}
