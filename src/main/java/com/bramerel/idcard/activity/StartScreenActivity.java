/*
 * Launch screen that either asks for consent to the service agreement and privacy policy or, once
 * consent is stored, shows a splash ad before moving on to MainActivity. Consent is kept in the
 * "agree" preference. On first launch the agreement layer appears with two tappable spans that
 * open the bundled HTML documents in WebActivity. Agreeing saves the flag, calls
 * MyApplication.initsdk and continues. On later launches showAd loads a splash ad into the parent
 * frame. Ad error, timeout, skip and the end of the ad's countdown all lead to gomain, as do the
 * permission and settings result callbacks.
 */
package com.bramerel.idcard.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.base.MyApplication;

import app.dialog.DialogHelper;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.StatusBarUtils;

public class StartScreenActivity extends BaseActivity {
    private final int REQUEST_PERMISSION_CODE = 13;
    public FrameLayout parent;
    public LinearLayout layAgree;
    public TextView tvAgree;
    public TextView tvContent;
    public TextView tvOut;
    private DialogHelper mDialogHelper;
    private final int SET_PERMISSION_CODE = 14;
    private static final int NOT_NOTICE = 2;


    /**
     * Starts MainActivity and finishes this activity, so the launch screen is not left on the back
     * stack.
     */
    private void gomain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Does nothing but call gomain, so both branches after agreeing end on MainActivity.
     */
    private void request() {
        gomain();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the page started with NOT_NOTICE continues to the main screen.
        if (requestCode == NOT_NOTICE) {
            request();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1 the grant results do not change the outcome: the main screen opens
        // whether or not each permission was granted.
        switch (requestCode) {
            case 1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    }
                }
                gomain();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void showAd() {
        // Width is the full screen width, and height is the screen height less the value
        // DensityUtils.dpToPx returns for 90. If that value is 270, a screen 2340 pixels tall
        // gives a height of 2070.
        int h = DensityUtils.getScreenHeight(this) - DensityUtils.dpToPx(this, 90);
        int w = DensityUtils.getScreenWidth(this);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(w, h)
                .build();

        // The last argument, 5, is the load timeout passed to the ad SDK; onTimeout is the
        // callback used when it runs out.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logError("ADonError", message);
                gomain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Logger.logError("onSplashAdLoad", "获取成功");
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The splash view is attached only while the frame exists and the activity is not
                // finishing; otherwise the app goes straight to the main screen.
                if (view != null && parent != null && !isFinishing()) {
                    parent.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    parent.addView(view);
                } else {
                    gomain();
                }
                // Clicks and show events need no action; a skip or the end of the ad's countdown
                // both leave for the main screen.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        gomain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        gomain();
                    }
                });
            }

            @Override
            public void onTimeout() {
                Logger.logError("onTimeout", "timeout");
                gomain();
            }
        }, 5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        // Fullscreen is set before setContentView, so the window is already fullscreen when the
        // layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_screen);
        parent = findViewById(R.id.parent);
        layAgree = findViewById(R.id.layAgree);
        tvAgree = findViewById(R.id.tvAgree);
        tvContent = findViewById(R.id.tvContent);
        tvOut = findViewById(R.id.tvOut);
        mDialogHelper = new DialogHelper(this);
        // LinkMovementMethod is what makes the ClickableSpans in the agreement text respond to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the flag means later launches skip the agreement layer and go straight to
                // showAd. The "first_request" preference defaults to true, but both branches end
                // in gomain.
                PrefsUtils.setPrefBoolean(StartScreenActivity.this, "agree", true);
                layAgree.setVisibility(View.GONE);
                MyApplication.getInstence().initsdk();
                if (PrefsUtils.getPrefBoolean(StartScreenActivity.this, "first_request", true)) {
                    request();
                } else {
                    gomain();
                }
            }
        });
        tvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without agreeing stores nothing, so the agreement layer appears again on
                // the next launch.
                finish();
            }
        });
        // In this activity, initsdk and showAd are reached only after the "agree" flag is true.
        if (!PrefsUtils.getPrefBoolean(this, "agree", false)) {

            layAgree.setVisibility(View.VISIBLE);
            String text = "感谢您选择我们！我们将通过《用户服务协议》和《隐私政策》，帮助您了解我们为您提供的服务，及收集、处理个人信息的方式。\n" +
                    "如果您同意隐私政策但选择仅使用基本功能，我们将在最小化必要收集、处理个人信息的前提下为您提供软件基本功能的使用。\n" +
                    "点击“同意”按钮代表您已经仔细阅读并同意前述协议及以下约定。\n" +
                    "1.在仅浏览时，我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如网络设备硬件地址、日志信息，用于识别设备，进行信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                    "2.我们可能会申请文件存储和相册权限，用于您选择个人照片以及保存您生成的新照片在手机存储中。\n" +
                    "3.我们可能会申请相机权限，用于拍摄您的个人照片来生成证件照。\n" +
                    "4.我们会获取加速度传感器信息，用于纠正您拍摄时的姿势。\n" +
                    "5.上述所有权限以及摄像头、麦克风、相册、存储空间、GPS、日历等敏感权限均不会默认或强制开启收集信息。\n" +
                    "6.为实现信息分享、参加相关活动、综合统计分析、广告展示及反馈、推送通知、崩溃分析、安全风控的目的所必需，我们可能会使用与功能相关的最小必要信息。\n" +
                    "7.以上所有权限您均可以随时自主关闭。\n" +
                    "温馨提示\n" +
                    "需同意个人信息保护指引后我们才能继续为您提供服务。";
            // Span offsets index into the text. Characters 13 to 20 are the bracketed
            // user-agreement title (the end, 21, is exclusive), and 22 to 27 are the bracketed
            // privacy-policy title. Any edit to the text before them must shift these numbers.
            SpannableString htmlString = new SpannableString(text);
            htmlString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the bundled HTML file in WebActivity through its "title" and "url"
                    // extras.
                    Intent intent = new Intent(StartScreenActivity.this, WebActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "file:///android_asset/用户服务协议.html");
                    startActivity(intent);
                    //这里是文字点击之后的操作
                }
            }, 13, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            htmlString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(StartScreenActivity.this, WebActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", "file:///android_asset/隐私政策.html");
                    startActivity(intent);
                    //这里是文字点击之后的操作
                }
            }, 22, 28, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(htmlString);
        } else {
            showAd();
        }
    }
}
