/*
 * Runs a camera preview on a SurfaceView and turns a shot or an album pick into a cropped photo.
 * The camera is opened in onResume once the camera permission is granted, and released in onPause.
 * The preview starts only when both the camera and the surface exist, so openCamera and
 * surfaceCreated each try it and whichever runs second succeeds. A shot is written to a cache
 * file; both paths then meet in processPhoto, which crops on a worker thread and, on success,
 * starts the next screen and finishes.
 */
package com.bramerel.idcard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;

import app.util.ImagePicker;
import app.util.ImageProcessor;
import app.util.SoundManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Takes the photo for the spec "mainId" with the back (0) or front (1) camera, or picks one from
 * the album ("select" or the album button). The photo is cropped to the spec by ImageProcessor and
 * handed to ChangeBackColorActivity.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * A camera id ImageProcessor neither turns nor mirrors: album pictures are already upright.
     */
    private static final int NO_TURN = -1;

    public SurfaceView svPreview;
    public TextView tvTake;
    public TextView tvSwitch;
    public TextView tvAlbum;
    /**
     * Null whenever no camera is open; each use outside openCamera checks it for null first.
     */
    private Camera mCamera;
    /**
     * Toggled between 0 and 1 by the switch button and kept across pause and resume, so the same
     * camera reopens.
     */
    private int mCameraId = 0;
    private int mainId;
    /**
     * Set and cleared by the surface callbacks; startPreview waits for it because the preview
     * display needs a created surface.
     */
    private boolean surfaceReady;
    private boolean permissionAsked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        svPreview = findViewById(R.id.svPreview);
        tvTake = findViewById(R.id.tvTake);
        tvSwitch = findViewById(R.id.tvSwitch);
        tvAlbum = findViewById(R.id.tvAlbum);
        // Stays -1 when the extra is missing; it is passed on unchanged to ImageProcessor and to
        // the next screen.
        mainId = getIntent().getIntExtra("mainId", -1);
        SoundManager.init(getApplicationContext());
        svPreview.getHolder().addCallback(this);
        tvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open camera is released before the other one is opened; if the other id
                // cannot be opened, openCamera shows a toast and the screen is left with no
                // camera.
                releaseCamera();
                mCameraId = mCameraId == 0 ? 1 : 0;
                openCamera();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.openImagePicker(CameraActivity.this, 1, false);
            }
        });
        // With "select" the picker opens at once, and its result arrives through onActivityResult
        // just like an album button pick.
        if (getIntent().getBooleanExtra("select", false)) {
            ImagePicker.openImagePicker(this, 1, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!permissionAsked) {
            // Asked once; the screen resumes when the system dialog closes and opens the camera then.
            permissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The mCamera check keeps the camera from being opened a second time when onResume has
        // already opened it.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && mCamera == null) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void openCamera() {
        try {
            mCamera = Camera.open(mCameraId);
            // Only the preview is turned for the portrait layout; the taken JPEG is handed on
            // together with the camera id instead.
            mCamera.setDisplayOrientation(90);
            startPreview();
        } catch (RuntimeException e) {
            mCamera = null;
            showToast("相机打开失败");
        }
    }

    private void startPreview() {
        if (mCamera != null && surfaceReady) {
            try {
                mCamera.setPreviewDisplay(svPreview.getHolder());
                mCamera.startPreview();
            } catch (IOException e) {
                showToast("相机打开失败");
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped before release; nulling the field lets onResume or the switch
            // button open a fresh camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Plays the shutter sound and writes the camera's JPEG to the cache before processing it. */
    private void takePhoto() {
        if (mCamera == null) {
            return;
        }
        SoundManager.playSound(1);
        // Only the JPEG callback is set; the shutter and raw callbacks are null.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The same cache file is overwritten by every shot.
                File file = new File(getCacheDir(), "camera.jpg");
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(data);
                    fos.close();
                } catch (IOException e) {
                    showToast("照片保存失败，请重试");
                    return;
                }
                // mCameraId is read when the picture arrives, so ImageProcessor is told which
                // camera took it.
                processPhoto(file.getPath(), mCameraId);
            }
        });
    }

    /**
     * Crops the picture to the spec off the main thread while the loading dialog shows. A picture
     * that cannot be read counts as an empty result.
     */
    private void processPhoto(final String path, final int cameraId) {
        showLoadingProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    // Runs off the main thread; a null or empty result and a thrown
                    // RuntimeException all end in the failure branch below.
                    result = new ImageProcessor().processPhoto(path, cameraId, mainId);
                } catch (RuntimeException e) {
                    result = "";
                }
                final String imagePath = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingProgressDialog();
                        if (TextUtils.isEmpty(imagePath)) {
                            showToast("照片处理失败，请重试");
                            // Taking a picture stops the preview, so after a failure it is
                            // restarted to let the user shoot again.
                            if (mCamera != null) {
                                startPreview();
                            }
                            return;
                        }
                        Intent intent = new Intent(CameraActivity.this, ChangeBackColorActivity.class);
                        intent.putExtra("imagepath", imagePath);
                        intent.putExtra("mainId", mainId);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the next one does not
                        // return to the camera.
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 23 with RESULT_OK is handled; a cancelled pick changes nothing.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0 && !TextUtils.isEmpty(paths.get(0))) {
                // NO_TURN is passed because album pictures are not camera output.
                processPhoto(paths.get(0), NO_TURN);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open; stopping the preview is enough, and surfaceCreated restarts it
        // when a new surface comes.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
