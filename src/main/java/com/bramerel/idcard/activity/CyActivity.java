/*
 * Builds a print-sheet preview from one photo file. The intent's mainId picks one of six layout
 * groups, and that group's image views are all filled with the decoded bitmap. After a one-second
 * delay, the whole sheet container is captured into ivImage. Saving captures the same container
 * again, stores it under the source photo's name plus a suffix, posts MessagePhotoChange and shows
 * a success dialog. A rewarded-video ad path sets adok in its reward callback, and onResume then
 * runs the same save and clears the flag.
 */
package com.bramerel.idcard.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import app.util.ImageUtils;
import app.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CyActivity extends BaseActivity {

    /**
     * Shows a captured snapshot of the filled sheet container, not the raw photo, and is stretched
     * to screen width in onCreate.
     */
    public ImageView ivImage;

    public Title title;
    public Button btnSave;

    /**
     * Holds the loaded ad until stardAd shows it; stardAd then nulls it, so each loaded ad is
     * shown at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set false when the ad object arrives and true once its video is cached; stardAd needs it
     * true.
     */
    private boolean mIsLoaded;
    /**
     * Set by the reward callback and read and cleared in onResume, so one reward leads to exactly
     * one save.
     */
    private boolean adok = false;

    private int screenWidth;
    private String imagePath;

    /**
     * Groups of image views for one layout each, filled in onCreate: listsmall1 and list1 get
     * eight views, and the four lists on the B side get four each. setBitmap rotates the photo
     * only for groups of four.
     */
    public List<ImageView> listsmall1;
    public List<ImageView> list1;
    public List<ImageView> listbig1;
    public List<ImageView> listsmall2;
    public List<ImageView> list2;
    public List<ImageView> listbig2;

    /**
     * Shows a toast and a loading dialog, then requests a rewarded video. The load callback stores
     * the ad, and the cache callback shows it through stardAd.
     */
    private void addAD() {
        showToast("观看广告后可免费保存图片");
        showLoadingProgressDialog();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946482525") //广告位id
                .setRewardName("保存次数") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //请求广告，调用激励视频异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            //视频资源缓存到本地后的回调，随即播放
            @Override
            public void onRewardVideoCached() {
                // Only after caching are both conditions in stardAd met, so playback starts here
                // rather than in onRewardVideoAdLoad.
                mIsLoaded = true;
                stardAd();
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Cleared so the ad is not shown before its video is cached; onRewardVideoCached
                // sets it back to true.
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

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后，奖励回调
                    //参数：rewardVerify，是否有效，rewardAmount为奖励的数量，rewardName为奖励的名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Nothing is saved here; the flag is consumed by onResume when this
                        // activity returns to the foreground after the ad.
                        adok = true;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                });

            }

        });
    }


    /**
     * Runs at the end of onCreate, after all views and lists exist. mainId defaults to -1 when the
     * extra is missing, and the "bitmap" extra is a file path, not a bitmap.
     */
    private void init() {
        mainId = getIntent().getIntExtra("mainId", -1);
        imagePath = getIntent().getStringExtra("bitmap");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoBean photoBean = new PhotoBean();
                // The saved name is the source photo's name from MyApplication.getPhotos() at
                // index mainId, plus the suffix.
                photoBean.setName(MyApplication.getPhotos().get(mainId).getName() + "冲印版");
                    // The container choice must match saveCy: ids 0 and 1 live in laySave1, and
                    // every other id in laySave2.
                    if (mainId == 0 || mainId == 1) {
                        ImageUtils.saveBitmap(ImageUtils.captureView(laySave1), MyApplication.getInstence(), photoBean);
                    } else {
                        ImageUtils.saveBitmap(ImageUtils.captureView(laySave2), MyApplication.getInstence(), photoBean);
                    }
                    EventBus.getDefault().post(new MessagePhotoChange());
                    AppState.showSaveSuccessDialog(CyActivity.this);
            }
        });
        saveCy();
    }

    /**
     * Decodes the file twice with the same options. The bounds-only pass fills just the
     * dimensions, and since no sample size is set, the second pass decodes at full size.
     */
    private void saveCy() {
        BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        bitmapOpts.inJustDecodeBounds = true;
        // 返回为空
        BitmapFactory.decodeFile(imagePath, bitmapOpts);
        // 设置为false，不仅只获取大小
        bitmapOpts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bitmapOpts);
        if (mainId == 0 || mainId == 1) {
            // INVISIBLE hides the container but, unlike GONE, keeps it measured and laid out, so
            // it can still be captured. The user sees the snapshot in ivImage instead.
            laySave1.setVisibility(View.INVISIBLE);
            // Mapping: 0 gives list1 (eight views), 1 gives listsmall1 (eight), 2 gives listbig1,
            // 3 gives list2, 4 gives listsmall2 and 5 gives listbig2 (four each). Any other id,
            // such as -1, hides laySave2 and sets no image.
            switch (mainId) {
                case 0:
                    layA_A_1.setVisibility(View.VISIBLE);
                    layA_B_1.setVisibility(View.VISIBLE);
                    setBitmap(list1, bitmap);
                    break;
                case 1:
                    layA_A_2.setVisibility(View.VISIBLE);
                    layA_B_2.setVisibility(View.VISIBLE);
                    setBitmap(listsmall1, bitmap);
                    break;
            }
        } else {
            laySave2.setVisibility(View.INVISIBLE);
            switch (mainId) {
                case 2:
                    layB_A_1.setVisibility(View.VISIBLE);
                    layB_B_1.setVisibility(View.VISIBLE);
                    setBitmap(listbig1, bitmap);
                    break;
                case 3:
                    layB_A_2.setVisibility(View.VISIBLE);
                    layB_B_2.setVisibility(View.VISIBLE);
                    setBitmap(list2, bitmap);
                    break;
                case 4:
                    layB_A_3.setVisibility(View.VISIBLE);
                    layB_B_3.setVisibility(View.VISIBLE);
                    setBitmap(listsmall2, bitmap);
                    break;
                case 5:
                    layB_A_4.setVisibility(View.VISIBLE);
                    layB_B_4.setVisibility(View.VISIBLE);
                    setBitmap(listbig2, bitmap);
                    break;
            }
        }
    }

    /**
     * For four-view groups the photo is rotated by -90 degrees, which swaps its sides: a 300x400
     * bitmap becomes 400x300. Every view in the list gets the same bitmap instance.
     */
    private void setBitmap(List<ImageView> list, Bitmap bitmap) {
        if (list.size() == 4) {
            Matrix matrix = new Matrix();
            matrix.setRotate(-90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        for (ImageView iv : list) {
            iv.setImageBitmap(bitmap);
        }
        // The Handler is created on the main thread during onCreate, so the delayed task already
        // runs there. The one-second wait means the capture happens after the first layout pass
        // instead of before the views have any size.
        showLoadingProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mainId == 0 || mainId == 1) {
                            ivImage.setImageBitmap(ImageUtils.captureView(laySave1));
                        } else {
                            ivImage.setImageBitmap(ImageUtils.captureView(laySave2));
                        }
                        dismissLoadingProgressDialog();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Shows the ad only if it is loaded and cached, otherwise asks the user to load it first.
     * Nulling the reference makes a second call fall into the toast branch.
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
     * laySave1 holds the A groups (mainId 0 and 1), and laySave2 holds the B groups (mainId 2 to
     * 5).
     */
    public RelativeLayout laySave1;
    public RelativeLayout laySave2;
    private int mainId;

    /**
     * Each A or B layout pair is made visible together for its mainId in saveCy.
     */
    public LinearLayout layA_A_1;
    public LinearLayout layA_A_2;

    public LinearLayout layB_A_1;
    public LinearLayout layB_A_2;
    public LinearLayout layB_A_3;
    public LinearLayout layB_A_4;

    public LinearLayout layA_B_1;
    public LinearLayout layA_B_2;

    public LinearLayout layB_B_1;
    public LinearLayout layB_B_2;
    public LinearLayout layB_B_3;
    public LinearLayout layB_B_4;

    /**
     * Split in onCreate into four lists of four: 1–4, 5–8, 9–12 and 13–16.
     */
    public ImageView ivB_B_1;
    public ImageView ivB_B_2;
    public ImageView ivB_B_3;
    public ImageView ivB_B_4;
    public ImageView ivB_B_5;
    public ImageView ivB_B_6;
    public ImageView ivB_B_7;
    public ImageView ivB_B_8;
    public ImageView ivB_B_9;
    public ImageView ivB_B_10;
    public ImageView ivB_B_11;
    public ImageView ivB_B_12;
    public ImageView ivB_B_13;
    public ImageView ivB_B_14;
    public ImageView ivB_B_15;
    public ImageView ivB_B_16;

    /**
     * Split in onCreate into two lists of eight: 1–8 and 9–16.
     */
    public ImageView ivA_A_1;
    public ImageView ivA_A_2;
    public ImageView ivA_A_3;
    public ImageView ivA_A_4;
    public ImageView ivA_A_5;
    public ImageView ivA_A_6;
    public ImageView ivA_A_7;
    public ImageView ivA_A_8;
    public ImageView ivA_A_9;
    public ImageView ivA_A_10;
    public ImageView ivA_A_11;
    public ImageView ivA_A_12;
    public ImageView ivA_A_13;
    public ImageView ivA_A_14;
    public ImageView ivA_A_15;
    public ImageView ivA_A_16;

    /**
     * Binds views and builds the lists before init, because init calls saveCy, which reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cy);
        screenWidth = DensityUtils.getScreenWidth(this);
        listsmall1 = new ArrayList<>();
        list1 = new ArrayList<>();
        listbig1 = new ArrayList<>();
        listsmall2 = new ArrayList<>();
        list2 = new ArrayList<>();
        listbig2 = new ArrayList<>();
        title = findViewById(R.id.title);
        title.showBackButton();
        // Title and ivImage are forced to the full screen width in pixels.
        ViewGroup.LayoutParams titleParams = title.getLayoutParams();
        titleParams.width = screenWidth;
        title.setLayoutParams(titleParams);
        title.setTitle("冲印预览");
        laySave1 = findViewById(R.id.laySave1);
        laySave2 = findViewById(R.id.laySave2);

        ivImage = findViewById(R.id.ivImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        layoutParams.width = screenWidth;
        ivImage.setLayoutParams(layoutParams);

        layA_A_1 = findViewById(R.id.layA_A_1);
        layA_B_1 = findViewById(R.id.layA_B_1);
        layA_A_2 = findViewById(R.id.layA_A_2);
        layA_B_2 = findViewById(R.id.layA_B_2);

        layB_A_1 = findViewById(R.id.layB_A_1);
        layB_B_1 = findViewById(R.id.layB_B_1);
        layB_A_2 = findViewById(R.id.layB_A_2);
        layB_B_2 = findViewById(R.id.layB_B_2);
        layB_A_3 = findViewById(R.id.layB_A_3);
        layB_B_3 = findViewById(R.id.layB_B_3);
        layB_A_4 = findViewById(R.id.layB_A_4);
        layB_B_4 = findViewById(R.id.layB_B_4);

        ivB_B_1 = findViewById(R.id.ivB_B_1);
        ivB_B_2 = findViewById(R.id.ivB_B_2);
        ivB_B_3 = findViewById(R.id.ivB_B_3);
        ivB_B_4 = findViewById(R.id.ivB_B_4);
        ivB_B_5 = findViewById(R.id.ivB_B_5);
        ivB_B_6 = findViewById(R.id.ivB_B_6);
        ivB_B_7 = findViewById(R.id.ivB_B_7);
        ivB_B_8 = findViewById(R.id.ivB_B_8);
        ivB_B_9 = findViewById(R.id.ivB_B_9);
        ivB_B_10 = findViewById(R.id.ivB_B_10);
        ivB_B_11 = findViewById(R.id.ivB_B_11);
        ivB_B_12 = findViewById(R.id.ivB_B_12);
        ivB_B_13 = findViewById(R.id.ivB_B_13);
        ivB_B_14 = findViewById(R.id.ivB_B_14);
        ivB_B_15 = findViewById(R.id.ivB_B_15);
        ivB_B_16 = findViewById(R.id.ivB_B_16);

        ivA_A_1 = findViewById(R.id.ivA_A_1);
        ivA_A_2 = findViewById(R.id.ivA_A_2);
        ivA_A_3 = findViewById(R.id.ivA_A_3);
        ivA_A_4 = findViewById(R.id.ivA_A_4);
        ivA_A_5 = findViewById(R.id.ivA_A_5);
        ivA_A_6 = findViewById(R.id.ivA_A_6);
        ivA_A_7 = findViewById(R.id.ivA_A_7);
        ivA_A_8 = findViewById(R.id.ivA_A_8);
        ivA_A_9 = findViewById(R.id.ivA_A_9);
        ivA_A_10 = findViewById(R.id.ivA_A_10);
        ivA_A_11 = findViewById(R.id.ivA_A_11);
        ivA_A_12 = findViewById(R.id.ivA_A_12);
        ivA_A_13 = findViewById(R.id.ivA_A_13);
        ivA_A_14 = findViewById(R.id.ivA_A_14);
        ivA_A_15 = findViewById(R.id.ivA_A_15);
        ivA_A_16 = findViewById(R.id.ivA_A_16);

        // Eight views, so setBitmap leaves the photo unrotated for mainId 0.
        list1.add(ivA_A_1);
        list1.add(ivA_A_2);
        list1.add(ivA_A_3);
        list1.add(ivA_A_4);

        list1.add(ivA_A_5);
        list1.add(ivA_A_6);
        list1.add(ivA_A_7);
        list1.add(ivA_A_8);

        listsmall1.add(ivA_A_9);
        listsmall1.add(ivA_A_10);
        listsmall1.add(ivA_A_11);
        listsmall1.add(ivA_A_12);

        listsmall1.add(ivA_A_13);
        listsmall1.add(ivA_A_14);
        listsmall1.add(ivA_A_15);
        listsmall1.add(ivA_A_16);

        // From here on every list has four entries, so mainIds 2 to 5 get the rotated photo.
        listbig1.add(ivB_B_1);
        listbig1.add(ivB_B_2);
        listbig1.add(ivB_B_3);
        listbig1.add(ivB_B_4);

        list2.add(ivB_B_5);
        list2.add(ivB_B_6);
        list2.add(ivB_B_7);
        list2.add(ivB_B_8);

        listsmall2.add(ivB_B_9);
        listsmall2.add(ivB_B_10);
        listsmall2.add(ivB_B_11);
        listsmall2.add(ivB_B_12);

        listbig2.add(ivB_B_13);
        listbig2.add(ivB_B_14);
        listbig2.add(ivB_B_15);
        listbig2.add(ivB_B_16);

        btnSave = findViewById(R.id.btnSave);
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) btnSave.getLayoutParams();
        // Layout params are in pixels: on a 1080-pixel-wide screen the button is 1020 wide with 30
        // on each side.
        buttonParams.width = screenWidth - 60;
        buttonParams.leftMargin = 30;
        buttonParams.bottomMargin = 36;
        btnSave.setLayoutParams(buttonParams);
        init();
    }

    /**
     * Also runs on first start, when adok is false. After a rewarded ad it repeats the save-button
     * logic exactly once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adok) {
            adok = false;
            PhotoBean photoBean = new PhotoBean();
            photoBean.setName(MyApplication.getPhotos().get(mainId).getName() + "冲印版");
            if (mainId == 0 || mainId == 1) {
                ImageUtils.saveBitmap(ImageUtils.captureView(laySave1), MyApplication.getInstence(), photoBean);
            } else {
                ImageUtils.saveBitmap(ImageUtils.captureView(laySave2), MyApplication.getInstence(), photoBean);
            }
            EventBus.getDefault().post(new MessagePhotoChange());
            AppState.showSaveSuccessDialog(CyActivity.this);
        }
    }
}
