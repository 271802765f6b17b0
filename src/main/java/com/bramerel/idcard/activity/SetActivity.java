/*
 * Settings screen with three switches that mirror the camera permission, the storage write
 * permission and the notification setting, plus a row that clears the app's camera folder. The
 * switches are not the source of truth: onResume rereads the real state each time the screen comes
 * back, for example after the system app-details page. Tapping a permission switch asks for the
 * permission at runtime when it is missing, or opens the app-details page when it is already
 * granted. A denied request that the system will no longer prompt for is redirected to that same
 * settings page.
 */
package com.bramerel.idcard.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.telrotec.idphoto.R;

import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.view.Title;

import app.util.FileUtil;
import app.util.StatusBarUtils;

public class SetActivity extends BaseActivity {


    /**
     * Request code used when launching the app-details settings page; the switches are refreshed
     * in onResume when the user returns.
     */
    private static final int NOT_NOTICE = 2;
    public LinearLayout layClean;
    public Switch swCamera;
    public Switch swPhoto;

    public Title title;
    public Switch swMsg;

    /**
     * Sets the switch from NotificationManagerCompat.areNotificationsEnabled, which is the
     * app-wide notification setting.
     */
    private void checkNotifySetting() {
        NotificationManagerCompat checker = NotificationManagerCompat.from(this);

        if (checker.areNotificationsEnabled()) {
            swMsg.setChecked(true);
        } else {
            swMsg.setChecked(false);
        }
    }


    /**
     * Builds the path from the app's external Pictures directory followed by /idcard/camera and
     * passes it to FileUtil.clear; the toast appears once clear returns.
     */
    private void clean() {
        String cropPath = MyApplication.getInstence()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .getPath() + "/idcard/camera";
        FileUtil fileUtil = new FileUtil();
        fileUtil.clear(cropPath);
        showToast("清理完成");
    }

    private void init() {
        title = findViewById(R.id.title);
        title.setTitle("设置");
        title.showBackButton();
        layClean = findViewById(R.id.layClean);
        swCamera = findViewById(R.id.swCamera);
        swPhoto = findViewById(R.id.swPhoto);
        swMsg = findViewById(R.id.swMsg);

        layClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
            }
        });
        // A click toggles the switch on screen, but onResume later sets it to the actual
        // permission state. Both permission switches use request code 1, so
        // onRequestPermissionsResult handles them the same way.
        swCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(SetActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] permission = new String[]{Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(SetActivity.this, permission, 1);
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });
        swPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(SetActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(SetActivity.this, permission, 1);
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });
        swMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This switch always opens the app-details page, where notifications can be
                // changed; onResume then rereads the setting.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, NOT_NOTICE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);

        setContentView(R.layout.activity_set);

        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and the loop stops at the first denied permission. If
        // the system says no rationale should be shown, as after the user chose not to be asked
        // again, the app-details page opens so the permission can be granted by hand.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    } else {
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (!showRequestPermission) {
                            // 跳转到设置界面
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, NOT_NOTICE);
                        }
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so changes made in a permission dialog or in system
        // settings show up on the switches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            swCamera.setChecked(false);
        } else {
            swCamera.setChecked(true);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            swPhoto.setChecked(false);
        } else {
            swPhoto.setChecked(true);
        }
        checkNotifySetting();
    }
}
