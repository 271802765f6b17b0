/*
 * Lets the user pick a photo and save it as a JPG, passing the seek bar's progress to
 * ImageUtils.saveImageAsJpg on a background thread. onCreate binds the views and calls startinit,
 * which wires the buttons and immediately calls chosePhoto. That asks PermissionUtils for the
 * camera permission and opens the picker once it is granted. The picked path arrives through
 * onActivityResult and is stored in imagePath for the save button. The reward-video loading and
 * showing code is the same as in the format screen.
 */
package com.bramerel.idcard.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.bean.MessagePhotoChange;
import app.util.ImagePicker;
import app.util.ImageUtils;
import com.bramerel.idcard.util.PermissionUtils;
import app.util.StatusBarUtils;
import com.bramerel.idcard.view.Title;
import com.warkiz.widget.IndicatorSeekBar;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChangeSizeActivity extends BaseActivity {


    public Title title;
    public ImageView rivPhoto;
    public IndicatorSeekBar seeKbar;
    public TextView tvSave;

    /**
     * Null until a photo is picked; TextUtils.isEmpty in the save button covers both null and "".
     */
    public String imagePath;

    private final int REQUEST_PERMISSION_CODE = 13;

    private final int SET_PERMISSION_CODE = 14;

    /**
     * Set when the ad object arrives and cleared by stardAd after showing, so each loaded ad is
     * shown once.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * True only after the video is cached; stardAd needs this flag and a non-null ad.
     */
    private boolean mIsLoaded;


    /**
     * Shows a hint and the loading dialog, then requests a reward video; once caching completes,
     * stardAd dismisses the dialog and shows the ad.
     */
    private void addAD() {

        showToast("观看广告后可免费保存图片");
        showLoadingProgressDialog();


        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setRewardName("保存次数") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setExpressViewAcceptedSize(500,500) //期望模板广告view的size
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad arrives before its video is cached, so the flag is reset here and set in
                // onRewardVideoCached.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                        adok = true;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Caching satisfies both conditions in stardAd, so the ad is shown right away.
                mIsLoaded = true;
                stardAd();
            }
        });


    }


    /**
     * Requests the camera permission under REQUEST_PERMISSION_CODE; the picker opens only from the
     * onGranted callback.
     */
    private void chosePhoto() {

        PermissionUtils.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,

        }, REQUEST_PERMISSION_CODE, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {

                // Start an activity to select photos
                ImagePicker.openImagePicker(ChangeSizeActivity.this, 1, false);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its request code, goes to PermissionUtils.handleResult before the
        // picker result is checked.
        PermissionUtils.handleResult(requestCode, this);

        // 图片选择结果
        if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                // Only the first returned path is used; a null or empty list or a blank path
                // leaves the current selection unchanged.
                List<String> imageList = Matisse.obtainPathResult(data);
                if (imageList == null || imageList.isEmpty() || TextUtils.isEmpty(imageList.get(0))) {

                    return;
                }

                getToConfirmPictrue(imageList.get(0));
            }
        }

    }

    /**
     * Stores the path used by the save button and previews it in rivPhoto with Glide.
     */
    private void getToConfirmPictrue(String path) {


        imagePath = path;

        Glide.with(this)
                .load(path)
                .into(rivPhoto);


    }

    /**
     * Always writes a JPG. The progress is read on the worker thread, and the returned message is
     * toasted on the UI thread.
     */
    private void savebitmap(String path) {

        seeKbar.getProgress();

        showLoadingProgressDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Declared final so the UI Runnable can capture it.
                final String sign = ImageUtils.saveImageAsJpg(path, seeKbar.getProgress());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingProgressDialog();
                        showToast(sign);
                    }
                });
            }
        }).start();

    }


    /**
     * Calling chosePhoto here starts the permission request or the picker as soon as the screen
     * opens.
     */
    private void startinit() {

        title.showBackButton();
        title.setTitle("修改大小");

        title.setActionIcon(R.mipmap.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chosePhoto();
            }
        });

        //检查权限
        chosePhoto();

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the save when nothing has been picked yet.
                if (TextUtils.isEmpty(imagePath)) {
                    showToast("请先选择图片");
                    return;
                }

                savebitmap(imagePath);

                // Posted as soon as the save thread starts, not when the save finishes.
                EventBus.getDefault().post(new MessagePhotoChange());
            }
        });

    }

    private boolean adok = false;

    /**
     * Shows the ad only when it is loaded and cached, then drops the reference; otherwise it only
     * toasts.
     */
    private void stardAd() {

        if (mttRewardVideoAd != null && mIsLoaded) {
            //广告展示后置空mttRewardVideoAd
            dismissLoadingProgressDialog();

            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        } else {
            showToast("请先加载广告");
        }

    }

    /**
     * Binds the views before startinit, because startinit uses title and tvSave at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_change_size);
        title = findViewById(R.id.title);
        rivPhoto = findViewById(R.id.rivPhoto);
        tvSave = findViewById(R.id.tvSave);
        seeKbar = findViewById(R.id.seeKbar);

        startinit();

    }
}
