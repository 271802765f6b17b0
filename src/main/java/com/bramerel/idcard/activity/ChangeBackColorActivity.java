/*
 * Lets the user replace a photo's background with a solid color. A photo path arrives as the
 * "imagepath" extra or from the gallery picker. The photo is shown at once and passed to a
 * segmenter, whose portrait bitmap is kept in the bitmap field. Picking a color from the
 * horizontal list redraws that portrait over the chosen color. When mainId is not -1, saving
 * forwards the path, mainId and color to LookActivity; otherwise it first plays a reward video,
 * and the adok flag set by the reward callback makes onResume capture and store the displayed
 * image.
 */
package com.bramerel.idcard.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.MessagePhotoChange;
import com.bramerel.idcard.view.HorizontalListView;
import com.bramerel.idcard.view.Title;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.platform.core.tasks.FailureCallback;
import com.platform.core.tasks.SuccessCallback;
import com.platform.kit.vision.SegmentEngine;
import vendor.kit.ml.app.analyzer.SegmentRequest;
import app.segment.ImageSegmenter;
import app.segment.SegmentationResult;
import app.segment.SegmenterOptions;
import app.adapter.ColorAdapter;
import app.util.AppState;
import app.util.ImageUtils;
import app.util.DialogUtils;
import app.util.ImagePicker;
import app.util.ImageProcessor;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.zhihu.matisse.Matisse;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChangeBackColorActivity extends BaseActivity {
    public Title title;
    public ImageView rivPhoto;
    public HorizontalListView hlvList;
    public ImageView iv0;
    public TextView tvSave;
    public ColorAdapter colorAdapter;
    /**
     * Path of the photo currently shown. It is null or empty until one is picked, and the save
     * button checks this first.
     */
    public String imgpath;
    private final int REQUEST_PERMISSION_CODE = 13;
    private final int SET_PERMISSION_CODE = 14;
    /**
     * Holds a loaded ad until stardAd shows it. mIsLoaded becomes true only once the ad's video is
     * cached, and the ad is shown only when both hold.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mIsLoaded;
    /**
     * Is -1 when the starting Intent has no "mainId" extra. That value selects the standalone
     * flow, with the add-photo icon and ad-gated saving.
     */
    private int mainId;
    /**
     * Color id taken from the adapter, or 0 after the original-photo thumbnail is tapped. It is
     * forwarded to LookActivity as the "color" extra.
     */
    private int selectColor = 0;
    /**
     * Portrait with its background removed. It stays null until segmentation succeeds, and
     * changeColor draws nothing while it is null.
     */
    private Bitmap bitmap;

    // 人像分割，得到去除背景后的图片
    private void segmentPhoto() {
        // A segmenter with mode 0 and the feature enabled is requested from the engine each time a
        // photo is loaded.
        SegmenterOptions options =
                new SegmenterOptions.Builder()
                        .setMode(0)
                        .setEnabled(true)
                        .build();
        ImageSegmenter imageSegmenter = SegmentEngine.getInstance().createSegmenter(options);
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        // With inJustDecodeBounds false, decodeFile returns the full pixel bitmap rather than just
        // its size. This local variable shadows the bitmap field, so the callback must write the
        // field through ChangeBackColorActivity.this.
        bitmapOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imgpath, bitmapOptions);
        SegmentRequest segmentRequest =
                new SegmentRequest.Builder()
                        .setBitmap(bitmap)
                        .build();

        // Segmentation is asynchronous: this method returns at once, and the field is set later,
        // only on success.
        imageSegmenter.segment(segmentRequest).addSuccessCallback(new SuccessCallback<SegmentationResult>() {
            @Override
            public void onSuccess(SegmentationResult segResult) {
                if (segResult != null && segResult.getBitmap() != null) {
                    // The segmented bitmap goes through rotateBitmap together with the source path
                    // before it is stored. Only this stored copy is used by changeColor.
                    ChangeBackColorActivity.this.bitmap = new ImageProcessor().rotateBitmap(segResult.getBitmap(),
                            imgpath);
                    Logger.logError("图片分割后高",ChangeBackColorActivity.this.bitmap.getHeight()+"");
                    Logger.logError("图片分割后宽",ChangeBackColorActivity.this.bitmap.getWidth()+"");
                    dismissLoadingProgressDialog();
                }else {
                    // A result without a bitmap counts as no portrait found. The field stays null,
                    // so color taps leave the original photo showing.
                    showToast("未检测到人像");
                }
            }
        }).addFailureCallback(new FailureCallback() {
            @Override
            public void onFailure(Exception e) {
                // On failure the message is logged and a toast shown; the bitmap field stays null.
                Logger.logError("OnFailure", e.getMessage());
                showToast("人像分割失败");
            }
        });
    }



    /**
     * Shows a loading dialog, then requests a reward video worth one save, with a 500 by 500 dp
     * template size and vertical playback. Loading and showing are split across callbacks: the ad
     * object arrives first, and the cached-video callback then displays it.
     */
    private void addAD() {
        showToast("观看广告后可免费保存图片");
        showLoadingProgressDialog();
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID")
                //广告位ID
                .setRewardName("保存次数")    //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                // 设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the loading dialog is closed and nothing is saved.
                dismissLoadingProgressDialog();
                showToast("广告加载失败");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The loaded ad is stored but marked not ready; stardAd waits for the cache
                // callback to set mIsLoaded.
                mIsLoaded = false;
                mttRewardVideoAd = ad;

                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {


                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Reward verification only raises adok. The save itself happens in
                        // onResume, once this activity is back in front. The other playback
                        // callbacks do nothing.
                        adok = true;
                        Logger.logError("onRewardVerify",""+rewardVerify);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
                //广告数据下载成功的回调
                mIsLoaded = true;
                stardAd();
            }
        });
    }

    /**
     * Set by the reward callback and consumed by onResume. While it is true, the save button does
     * not request another ad.
     */
    private boolean adok = false;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before saving, so one reward yields one save attempt, even if saving
        // fails.
        if(adok){
            adok = false;
            // captureView renders rivPhoto as displayed. The saved image therefore holds the
            // recolored portrait, or the original photo if no color was applied. On failure the
            // method returns before the change event and the success dialog.
            if (!ImageUtils.saveBitmap(ImageUtils.captureView(rivPhoto), MyApplication.getInstence(), null)) {
                showToast("图片保存失败");
                return;
            }
            // Posting MessagePhotoChange lets EventBus subscribers react to the newly saved photo.
            EventBus.getDefault().post(new MessagePhotoChange());
            AppState.showSaveSuccessDialog(this);


        }
    }

    /**
     * Shows the ad only when it is both loaded and cached, then drops the reference so the same ad
     * object is not shown twice.
     */
    private void stardAd() {
        if (mttRewardVideoAd != null && mIsLoaded) {
            dismissLoadingProgressDialog();
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        } else {
            showToast("请先加载广告");
        }
    }

    /**
     * Passing the same color as both gradient ends gives a uniform background behind the portrait.
     * For example, tapping an item whose color id is 5 calls drawGradientBackground(bitmap, 5, 5).
     * Before segmentation succeeds, a tap has no effect.
     */
    private void changeColor(int selectColor) {
        if (bitmap != null)
            rivPhoto.setImageBitmap(ImageUtils.drawGradientBackground((bitmap), selectColor, selectColor));
    }

    /**
     * Relies on the views bound in onCreate and on mainId having been read already.
     */
    private void init() {
        title.setTitle("更换背景");
        title.showBackButton();
        iv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the plain thumbnail resets the color to 0 and reloads the untouched
                // photo from its path, replacing the recolored view.
                selectColor = 0;
                Glide.with(ChangeBackColorActivity.this).load(imgpath)
                        .into(rivPhoto);
            }
        });
        // Only the standalone flow lets the user pick another photo from the title bar.
        if (mainId == -1) {
            title.setActionIcon(R.mipmap.icon_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosePhoto();

                }
            });
        }
        colorAdapter = new ColorAdapter(this);
        hlvList.setAdapter(colorAdapter);
        hlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectColor = colorAdapter.getItem(position).getColorId();
                changeColor(selectColor);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked photo, nothing is forwarded or saved.
                if (imgpath == null || imgpath.isEmpty()) {
                    ToastUtils.showToast(ChangeBackColorActivity.this, "请先选择图片");
                    return;
                }
                // With a mainId, the color choice is handed to LookActivity and this screen
                // closes. Only the path, id and color are passed, not the recolored bitmap.
                if (mainId != -1) {
                    Intent intent = new Intent(ChangeBackColorActivity.this, LookActivity.class);
                    intent.putExtra("imagepath", imgpath);
                    intent.putExtra("mainId", mainId);
                    intent.putExtra("color", selectColor);
                    startActivity(intent);
                    ChangeBackColorActivity.this.finish();
                } else if(!adok){
                    addAD();

                }

            }
        });
        // With no starting path the picker opens immediately; otherwise the given path is shown
        // and segmented.
        if (getIntent().getStringExtra("imagepath") == null)
            chosePhoto();
        else {
            getToConfirmPictrue(getIntent().getStringExtra("imagepath"));
        }


    }

    /**
     * The original photo shows immediately while segmentation runs. The bitmap field is cleared
     * until the callback sets this photo's portrait, so no earlier portrait is drawn.
     */
    private void getToConfirmPictrue(String path) {

        imgpath = path;
        bitmap = null;
        Glide.with(ChangeBackColorActivity.this).load(imgpath).into(rivPhoto);

            segmentPhoto();

    }


    /**
     * When write storage permission is missing, an explanation dialog appears first. Its allow
     * button requests the permission with code 1, which onRequestPermissionsResult handles by
     * opening the picker. With the permission already granted, the picker opens directly.
     */
    private void chosePhoto() {
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showAlertDialog(this, "权限", "是否允许请求访问图库的必要权限？", "允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(ChangeBackColorActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);

                }
            }, "拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            ImagePicker.openImagePicker(this, 1, false);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_change_back_color);
        title = findViewById(R.id.title);
        rivPhoto = findViewById(R.id.rivPhoto);
        hlvList = findViewById(R.id.hlvList);
        iv0 = findViewById(R.id.iv0);
        tvSave = findViewById(R.id.tvSave);
        // mainId is read before init, because init uses it to decide on the add icon and the save
        // behaviour.
        mainId = getIntent().getIntExtra("mainId", -1);
        init();

    }

    private static final int NOT_NOTICE = 2;
    private AlertDialog alertDialog;
    private AlertDialog mDialog;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 23 is read. The first non-empty path from
        // Matisse replaces the current photo and restarts segmentation; an empty selection changes
        // nothing.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0 && !TextUtils.isEmpty(paths.get(0))) {
                getToConfirmPictrue(paths.get(0));

            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Each granted entry is skipped, and the picker opens when the last index is
                // reached granted. For example, with one permission granted, i is 0, which is the
                // last index, so the picker opens. The first denied entry ends the method, and an
                // empty result array opens nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (i == permissions.length - 1)
                            ImagePicker.openImagePicker(ChangeBackColorActivity.this, 1, false);
                        continue;
                    }
                    // When the system will no longer show a rationale, a dialog offers to open
                    // this app's settings page; otherwise the denial is accepted silently.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                        builder.setTitle("提示").setMessage(R.string.need_permission_splash).setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // mDialog holds the dialog created below, so the positive button
                                // dismisses it through the field before launching the settings
                                // screen with request code 123.
                                mDialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 123);
                            }
                        }).setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        mDialog = builder.create();
                        // The dialog cannot be dismissed by tapping outside it; the user must
                        // choose a button.
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    }
                    return;
                }
                break;
            }
        }
    }

}
