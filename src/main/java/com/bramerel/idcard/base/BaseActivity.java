package com.bramerel.idcard.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.crop.LoadingController;

/**
 * Base of every screen: a short toast and the shared loading dialog.
 */
public class BaseActivity extends AppCompatActivity {
    private LoadingController loadingController;

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingProgressDialog() {
        if (loadingController == null) {
            loadingController = LoadingController.create(this);
        }
        loadingController.show();
    }

    public void dismissLoadingProgressDialog() {
        if (loadingController != null) {
            loadingController.dismiss();
        }
    }
}
