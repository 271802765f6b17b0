/*
 * Gives every screen a short toast, one lazily created loading dialog, and forwarding of
 * permission results to PermissionUtils.
 */
package com.bramerel.idcard.base;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.idcard.util.PermissionUtils;

import app.crop.LoadingController;

/**
 * Base of every screen: a short toast, the shared loading dialog, and the permission answer handed
 * on to PermissionUtils.
 */
public class BaseActivity extends AppCompatActivity {
    private LoadingController loadingController;

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingProgressDialog() {
        // Created on first use and reused afterwards, so repeated shows go through one controller.
        if (loadingController == null) {
            loadingController = LoadingController.create(this);
        }
        loadingController.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Subclasses that override this must call super, or PermissionUtils never gets the result.
        PermissionUtils.handleResult(requestCode, this);
    }

    public void dismissLoadingProgressDialog() {
        // Dismissing before any show does nothing, because no controller exists yet.
        if (loadingController != null) {
            loadingController.dismiss();
        }
    }
}
