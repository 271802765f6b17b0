/*
 * Lets the user pick a photo, choose PNG or JPG output with a seek-bar value, and save the
 * converted image on a background thread. onCreate binds the views and then calls init, which
 * wires the listeners and at once calls chosePhoto to ask for storage permission or open the
 * picker. The picked path comes back through onActivityResult and is kept in imagePath. save reads
 * imagePath, checked and the seek bar, then reports the result on the UI thread and posts
 * MessagePhotoChange. A rewarded-video path is also present: its reward callback sets adok, and
 * onResume consumes adok by calling save.
 */
package com.bramerel.idcard.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.bean.MessagePhotoChange;
import app.util.AppState;
import app.util.DialogUtils;
import app.util.ImagePicker;
import app.util.ImageUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.bramerel.idcard.view.Title;
import com.warkiz.widget.IndicatorSeekBar;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/*
修改格式
 */
public class ChangeFormatActivity extends BaseActivity {


    /**
     * These views are bound in onCreate through findViewById and stay null until then, so init and
     * every listener must run after binding.
     */
    public Title title;
    public ImageView rivPhoto;
    public ImageView ivPng;
    public ImageView ivJpg;
    public TextView tvPng;
    public TextView tvJpg;
    public TextView tvSave;
    public IndicatorSeekBar seeKbar;


    private final int REQUEST_PERMISSION_CODE = 13;

    private final int SET_PERMISSION_CODE = 14;

    /**
     * Empty until a photo is picked; both the save button and save() treat null or empty as
     * "nothing selected".
     */
    public String imagePath = "";
    //0 png  1 jpg
    public int checked = 0;

    /**
     * Kept as a field so the positive button's listener can dismiss the same settings dialog that
     * onRequestPermissionsResult built.
     */
    private AlertDialog mDialog;

    /**
     * Set when the ad object arrives and cleared by stardAd right after showing, so one loaded ad
     * is shown at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * False when the ad object arrives and true only once its video is cached; stardAd needs both
     * this flag and a non-null ad.
     */
    private boolean mIsLoaded;


    /**
     * Shows a hint toast and the loading dialog, then requests a reward video; once the video is
     * cached, stardAd dismisses the dialog and shows the ad.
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
                // The ad object arrives before its video is cached, so the flag is reset here and
                // set again in onRewardVideoCached.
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
                        // Only marks the reward; the save itself happens later in onResume, which
                        // checks and clears this flag.
                        adok = true;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Caching completes the two conditions stardAd checks, so the ad is shown as soon
                // as it is playable.
                mIsLoaded = true;
                stardAd();
            }
        });


    }


    /**
     * Without WRITE_EXTERNAL_STORAGE, an explanatory dialog comes first: "允许" requests the
     * permission and "拒绝" only closes the dialog, so no picker opens. With the permission granted,
     * the picker opens directly.
     */
    private void chosePhoto() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            DialogUtils.showAlertDialog(this, "权限", "是否允许请求访问图库的必要权限？","允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Request code 1 is the only code that onRequestPermissionsResult handles, so
                    // the two must stay equal.
                    ActivityCompat.requestPermissions(ChangeFormatActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            },"拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                }
            });

        } else {

            // Start an activity to select photos
            ImagePicker.openImagePicker(this, 1, false);

        }
    }


    /**
     * Stores the path that save() will convert and loads a preview of it into rivPhoto with Glide.
     */
    private void getToConfirmPictrue(String path) {


        imagePath = path;

        Glide.with(this)
                .load(path)
                .into(rivPhoto);


    }


    /**
     * Runs from onCreate after the views are bound. Calling chosePhoto here means the permission
     * prompt or the picker appears as soon as the screen opens.
     */
    private void init() {

        title.showBackButton();
        title.setTitle("修改格式");

        tvPng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Skips the work when PNG is already chosen; otherwise it gives PNG the _s
                // resources and JPG the plain or _n ones, so only one option looks selected.
                if (checked != 0) {
                    checked = 0;
                    tvPng.setBackgroundResource(R.drawable.back_pn_s);
                    ivPng.setImageResource(R.mipmap.icon_select_s);
                    tvJpg.setBackgroundResource(R.drawable.back_pn);
                    ivJpg.setImageResource(R.mipmap.icon_select_n);
                }

            }
        });

        title.setActionIcon(R.mipmap.icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chosePhoto();
            }
        });


        //检查权限
        chosePhoto();

        tvJpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirror of the PNG listener: JPG gets the _s resources and PNG the plain or _n
                // ones.
                if (checked != 1) {
                    checked = 1;
                    tvPng.setBackgroundResource(R.drawable.back_pn);
                    ivPng.setImageResource(R.mipmap.icon_select_n);
                    tvJpg.setBackgroundResource(R.drawable.back_pn_s);
                    ivJpg.setImageResource(R.mipmap.icon_select_s);
                }

            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the save before the loading dialog is shown when no photo has been picked
                // yet.
                if (imagePath == null || imagePath.isEmpty()) {
                    ToastUtils.showToast(ChangeFormatActivity.this, "请先选择图片");
                    return;
                }

                save();
            }
        });


    }

    /**
     * Checks the path again because onResume also calls this method without the button's guard.
     * The conversion runs on a new thread, and its result string is handed back to the UI thread.
     */
    private void save() {

        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        showLoadingProgressDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Stays empty if checked is neither 0 nor 1, and the toast then shows an empty
                // message.
                String sign = "";

                // The seek bar's current progress is passed unchanged as the second argument to
                // the ImageUtils save call.
                int offset = seeKbar.getProgress();

                if (checked == 0) {
                    //PNG
                    sign = ImageUtils.saveImage(imagePath, offset);
                } else if (checked == 1) {
                    //JPG
                    sign = ImageUtils.saveImageAsJpg(imagePath, offset);

                }


                // A final copy is needed because the UI Runnable captures it, and sign is
                // reassigned above.
                final String highSign = sign;
                // Dismissing the dialog, toasting and posting results must happen on the UI
                // thread, not on the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingProgressDialog();
                        showToast(highSign);
                        // Only this exact message from ImageUtils opens the success dialog; any
                        // other returned text is only toasted.
                        if ("图片保存成功".equals(highSign)) {
                            AppState.showSaveSuccessDialog(ChangeFormatActivity.this);
                        }

                        // Posted after every save attempt, whether or not it succeeded.
                        EventBus.getDefault().post(new MessagePhotoChange());
                    }
                });

            }
        }).start();
    }

    /**
     * Shows the ad only when it is both loaded and cached, then clears the reference; in any other
     * state it only toasts.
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


    private AlertDialog alertDialog;
    private static final int NOT_NOTICE = 2;

    /**
     * Handles only request code 1. The picker opens when the loop reaches the last index with that
     * result granted; any denial returns first. For example, with one permission granted, i=0 is
     * also the last index, so the picker opens. With empty arrays, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (i == permissions.length - 1) {

                            // Start an activity to select photos
                            ImagePicker.openImagePicker(this, 1, false);

                        }
                    } else {
                        // When the system will no longer show its own prompt, the user is offered
                        // this app's settings page; otherwise a denial just returns.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            // ContextThemeWrapper applies the AlertDialogCustom style to this
                            // dialog only.
                            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                            builder.setTitle("提示")
                                    .setMessage(R.string.need_permission_splash)
                                    .setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            mDialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // A package: URI with this app's own package name
                                            // makes the settings screen open the details page for
                                            // this app.
                                            intent.setData(Uri.fromParts("package",
                                                    getPackageName(), null));
                                            startActivityForResult(intent, 123);
                                        }
                                    })
                                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            mDialog = builder.create();
                            // Outside touches cannot close the dialog, so the user must pick one
                            // of its two buttons.
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.show();
                        }
                        return;

                    }
                }
                break;
            }
        }
    }

    /**
     * Set from the reward callback and read in onResume, which resets it before saving.
     */
    private boolean adok = false;


    @Override
    public void onResume() {
        super.onResume();

        // Cleared before calling save, so a later resume does not save a second time.
        if (adok) {

            adok = false;

            save();

        }
    }

    /**
     * Only request code 23 with RESULT_OK is used. The first path wins, and a null or empty list
     * or a blank first path is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片选择结果
        if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                List<String> imageList = Matisse.obtainPathResult(data);
                if (imageList == null || imageList.isEmpty() || TextUtils.isEmpty(imageList.get(0))) {

                    return;
                }

                getToConfirmPictrue(imageList.get(0));
            }
        }

    }

    /**
     * Sets up the status bar, the layout and the view bindings before init, because init uses the
     * bound views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_change_format);
        title = findViewById(R.id.title);
        rivPhoto = findViewById(R.id.rivPhoto);
        ivPng = findViewById(R.id.ivPng);
        ivJpg = findViewById(R.id.ivJpg);
        tvPng = findViewById(R.id.tvPng);
        tvJpg = findViewById(R.id.tvJpg);
        tvSave = findViewById(R.id.tvSave);
        seeKbar = findViewById(R.id.seeKbar);
        init();

    }
}
