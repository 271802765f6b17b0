/*
 * Shows a preview of an ID photo for the spec at `mainId` and saves it. It decodes the file at
 * `imgpath`, runs person segmentation on it asynchronously, then `changeColor` draws the cut-out
 * onto the chosen background colour. When the spec has a pixel height, the on-screen preview is
 * scaled to the screen and a second view, sized to the spec's exact pixels, is the one captured on
 * save. Otherwise one view does both jobs. Saving writes the capture and posts
 * `MessagePhotoChange`. A reward-video path sets `adok`, and `onResume` turns that flag into the
 * same save.
 */
package com.bramerel.idcard.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bramerel.idcard.bean.PhotoBean;
import com.bramerel.idcard.view.Title;

import app.util.AppState;
import app.util.DensityUtils;
import app.util.ImageProcessor;
import app.util.ImageUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.segment.ImageSegmenter;
import app.segment.SegmentationResult;
import app.segment.SegmenterOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.platform.core.tasks.FailureCallback;
import com.platform.core.tasks.SuccessCallback;
import com.platform.kit.vision.SegmentEngine;
import org.greenrobot.eventbus.EventBus;
import vendor.kit.ml.app.analyzer.SegmentRequest;

public class LookActivity extends BaseActivity {

    /**
     * The view captured on save. In the pixel-size branch it is a separate view in `laySave`;
     * otherwise it is the same `ivOther` view as `ivLook`.
     */
    public ImageView saveView;
    public ImageView ivLook;
    public RelativeLayout laySave;
    public RelativeLayout layParent;
    public RelativeLayout layDes;
    public TextView tvSaveA;
    public TextView tvSaveB;
    public Title title;
    public TextView tv_w;
    public TextView tv_h;
    /**
     * Path from the "imagepath" extra. It is the source for segmentation and is shown as-is when
     * the colour is 0.
     */
    public String imgpath = "";
    public PhotoBean photo;
    /**
     * Index into `MyApplication.getPhotos()`, or -1 when the extra is absent, in which case
     * `photo` stays null.
     */
    public int mainId;
    /**
     * Segmented cut-out, set only in the segmentation success callback. `changeColor` reads it for
     * non-zero colours.
     */
    public Bitmap bitmap;
    private int selectColor;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * True only after the ad creative is cached. `stardAd` refuses to show without it.
     */
    private boolean mIsLoaded;
    /**
     * Set by reward verification and consumed and cleared by `onResume`.
     */
    private boolean adok = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        // `init` must run first: it assigns `tvSaveA`, `tvSaveB`, `layDes`, `tv_w` and `tv_h`, and
        // loads `photo`, all of which are used below.
        init();
        tvSaveA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures `saveView`, not the preview. In the pixel-size branch this is the
                // exact-size view, so the saved image matches the spec's dimensions.
                Bitmap map = ImageUtils.captureView(saveView);
                // On a false return the method shows a toast and stops, so no event is posted and
                // no success dialog appears.
                if (!ImageUtils.saveBitmap(map, MyApplication.getInstence(), photo)) {
                    showToast("图片保存失败");
                    return;
                }

                // Tells EventBus subscribers that the stored photos changed.
                EventBus.getDefault().post(new MessagePhotoChange());
                AppState.showSaveSuccessDialog(LookActivity.this);

            }
        });

        tvSaveB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the `bitmap` field, so the segmented cut-out is left
                // untouched.
                Bitmap bitmap = ImageUtils.captureView(saveView);
                // The capture goes to a file and only its path travels in the Intent. After that
                // the bitmap is recycled, because nothing else holds it.
                String absolutePath = new ImageProcessor().saveBitmap(bitmap);
                bitmap.recycle();

                Intent intent = new Intent(LookActivity.this, CyActivity.class);
                intent.putExtra("mainId", mainId);
                intent.putExtra("bitmap", absolutePath);
                startActivity(intent);

            }
        });
        layParent = findViewById(R.id.layParent);
        // The dialog stays up until one of the segmentation callbacks dismisses it.
        showLoadingProgressDialog();
        Logger.logError("压缩后", imgpath);
        // `photo` is dereferenced here, so a valid non-negative `mainId` is required. A positive
        // `px_h` means the spec fixes pixel dimensions.
        if (photo.getPx_h() > 0) {
            layDes.setVisibility(View.VISIBLE);
            tv_w.setText(photo.getPx_w() + "PX");
            tv_h.setText(photo.getPx_h() + "PX");

            // The float cast avoids integer division. For 413 x 579 the ratio is 1.402, where int
            // division would give 1.
            float ratio = (float) photo.getPx_h() / photo.getPx_w();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int wscreen = getWindowManager().getDefaultDisplay().getWidth();
            // The preview is the screen width less 106 dp of margin. On a 1080 px screen where 106
            // dp is 318 px, the width is 762 and the height below is (int)(1.402 * 762) = 1068.
            lp.width = wscreen - DensityUtils.dpToPx(LookActivity.this, 106);
            ivLook = new ImageView(LookActivity.this);

            lp.height = (int) (ratio * lp.width);

            layParent.addView(ivLook, lp);
            // Adds the second, exact-pixel view that save buttons capture.
            initsave();
        } else {
            ivLook = findViewById(R.id.ivOther);
            // Both fields point at one view, which makes `changeColor`'s `saveView != ivLook` test
            // false and skips the duplicate load.
            saveView = findViewById(R.id.ivOther);
        }
        RotateAnimation animation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotateanimation);
        tv_h.setAnimation(animation);
        // Segmentation runs asynchronously; the loading dialog shown above is dismissed when it
        // ends.
        segmentPhoto();
    }


    /**
     * Shows a loading dialog and requests a reward video. Once it is cached, `stardAd` shows it,
     * and reward verification sets `adok` for `onResume` to act on.
     */
    private void addAD() {
        showLoadingProgressDialog();
        showToast("观看广告后可免费保存图片");
        showLoadingProgressDialog();

        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setRewardName("保存次数") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //请求激励视频广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) { }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Reset on each load; only `onRewardVideoCached` sets it back to true.
                mIsLoaded=false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() { }

                    @Override
                    public void onAdVideoBarClick() { }

                    @Override
                    public void onAdClose() { }

                    @Override
                    public void onVideoComplete() { }

                    @Override
                    public void onVideoError() { }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The save itself is deferred to `onResume`, which runs when the ad screen
                        // returns to this activity.
                        adok=true;
                    }

                    @Override
                    public void onSkippedVideo() { }
                });
            }

            @Override
            public void onRewardVideoCached() {
                //收到广告素材后展示广告
                mIsLoaded = true;
                dismissLoadingProgressDialog();
                stardAd();
            }
        });
    }

    /**
     * The ad is shown only when it is both loaded and cached. The reference is nulled afterwards,
     * so a second call shows the toast instead of replaying it.
     */
    private void stardAd() {
        if (mttRewardVideoAd != null && mIsLoaded) {
            dismissLoadingProgressDialog();
            //获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test");
            mttRewardVideoAd = null;
        } else {
            showToast("请先加载广告");
        }
    }

    // 处理原图，完成后按所选背景色显示
    private void segmentPhoto() {
        SegmenterOptions options = new SegmenterOptions
                .Builder()
                .setMode(0)
                .setEnabled(true)
                .build();
        // The segmenter comes from the vision engine singleton, built with the options above.
        ImageSegmenter segmenter = SegmentEngine.getInstance().createSegmenter(options);
        BitmapFactory.Options op = new BitmapFactory.Options();
        // False means a full pixel decode rather than a bounds-only probe. `decodeFile` yields
        // null if the file cannot be decoded.
        op.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imgpath, op);

        segmenter.segment(new SegmentRequest
                .Builder()
                .setBitmap(bitmap)
                .build())
                .addSuccessCallback(new SuccessCallback<SegmentationResult>() {
                    @Override
                    public void onSuccess(SegmentationResult segmentResult) {
                        // A null result is treated as no person found: the field stays unset and
                        // no colour is applied.
                        if (segmentResult != null) {
                            // The field must be set before `changeColor`, because its non-zero
                            // branch loads this bitmap.
                            LookActivity.this.bitmap = segmentResult.getBitmap();
                            dismissLoadingProgressDialog();
                            changeColor(selectColor);
                        } else {
                            Logger.logError("OnFailure", "11111");
                            dismissLoadingProgressDialog();
                            showToast("未检测到人像");
                        }
                    }
                })
                .addFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        // Any segmentation exception ends the same way, with the dialog dismissed
                        // and a toast shown.
                        Logger.logError("OnFailure", e.getMessage());
                        dismissLoadingProgressDialog();
                        showToast("人像分割失败");
                    }
                });
    }

    /**
     * Colour 0 shows the original file. Any other value loads the cut-out through Glide as a
     * `Bitmap` and composites it onto `drawGradientBackground`, with the colour passed as both
     * ends. The same is then done for `saveView` when it is a separate view.
     */
    private void changeColor(int color) {
        // 0 is the default when no "color" extra was passed: the original photo is shown.
        if (color == 0) {
            Glide.with(this)
                    .load(imgpath)
                    .into(ivLook);
        } else {
            Glide.with(LookActivity.this)
                    .asBitmap()
                    .load(bitmap)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The anonymous target captures the `color` parameter, so a later call
                            // with another colour cannot change this one's result.
                            ivLook.setImageBitmap(ImageUtils.drawGradientBackground(resource, color, color));
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }


        // True only in the pixel-size branch, where the exact-size save view needs its own copy at
        // its own dimensions.
        if (saveView != ivLook) {
            if (color == 0) {
                Glide.with(this)
                        .load(imgpath)
                        .into(saveView);
            } else {
                Glide.with(LookActivity.this)
                        .asBitmap()
                        .load(bitmap)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                saveView.setImageBitmap(ImageUtils.drawGradientBackground(resource, color, color));
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before saving so that later resumes do not save again.
        if (adok) {
            adok = false;
            // Same save-then-notify sequence as the `tvSaveA` button.
            if (!ImageUtils.saveBitmap(ImageUtils.captureView(saveView), MyApplication.getInstence(), photo)) {
                showToast("图片保存失败");
                return;
            }
            EventBus.getDefault().post(new MessagePhotoChange());
            AppState.showSaveSuccessDialog(LookActivity.this);
        }
    }

    private void init() {
        laySave = findViewById(R.id.laySave);
        layDes = findViewById(R.id.layDes);
        tv_w = findViewById(R.id.tv_w);
        tv_h = findViewById(R.id.tv_h);
        title = findViewById(R.id.title);
        tvSaveA = findViewById(R.id.tvSaveA);
        tvSaveB = findViewById(R.id.tvSaveB);
        imgpath = getIntent().getStringExtra("imagepath");
        // -1 marks a missing `mainId`. The check below then skips the lookup.
        mainId = getIntent().getIntExtra("mainId", -1);
        // 0 when absent, which `changeColor` treats as "show original".
        selectColor = getIntent().getIntExtra("color", 0);
        Logger.logError("mainid", mainId + "");
        if (mainId >= 0) {
            photo = MyApplication.getPhotos().get(mainId);
        }

        // The second save action is offered only for spec indexes 0 through 5 inclusive.
        if (mainId >= 0 && mainId <= 5) {
            tvSaveB.setVisibility(View.VISIBLE);
        } else {
            tvSaveB.setVisibility(View.GONE);
        }
        title.showBackButton();
        title.setTitle("预览");
    }

    /**
     * 初始化要保存的图片
     */
    private void initsave() {
        // Width and height are raw pixels from the spec rather than dp, so this view is laid out
        // at exactly `px_w` x `px_h` whatever the screen density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = photo.getPx_w();
        saveView = new ImageView(LookActivity.this);
        lp.height = photo.getPx_h();
        laySave.addView(saveView, lp);
    }

}
