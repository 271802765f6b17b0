/*
 * Displays the requirements of the photo spec at `mainId`: pixel size, millimetre size, DPI, file
 * format, file-size range, background and notes. Each missing value is replaced with a "no
 * requirement" text. The select button opens `CameraActivity` with `mainId` and a true "select"
 * flag; the take-photo button opens it with only `mainId`. Either way this screen finishes.
 */
package com.bramerel.idcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;
import com.bramerel.idcard.view.Title;

import app.util.StatusBarUtils;

public class PhotoDetialActivity extends BaseActivity implements View.OnClickListener {

    public Title title;
    public TextView tvpx, tvmm, tvresolution, tvSize, tvColor, tvSuggestion, tvgs;
    public TextView tvSelect;
    public TextView tvTakePhoto;
    public int mainId;
    public PhotoBean photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_photo_detial);
        // Defaults to 0, so a missing extra shows the first spec.
        mainId = getIntent().getIntExtra("mainId", 0);
        tvpx = findViewById(R.id.tvpx);
        tvmm = findViewById(R.id.tvmm);
        tvresolution = findViewById(R.id.tvresolution);
        tvSize = findViewById(R.id.tvSize);
        tvColor = findViewById(R.id.tvColor);
        tvSuggestion = findViewById(R.id.tvSuggestion);
        tvgs = findViewById(R.id.tvgs);
        tvSelect = findViewById(R.id.tvSelect);
        tvTakePhoto = findViewById(R.id.tvTakePhoto);
        init();
    }

    private void init() {
        title = findViewById(R.id.title);
        tvSelect.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        title.showBackButton();
        // The title and `photo` both come from the same index, which must exist in `getPhotos()`.
        title.setTitle(MyApplication.getPhotos().get(mainId).getName());
        photo = MyApplication.getPhotos().get(mainId);

        // Only the height gates this line, but both dimensions are shown, e.g. 413x579px.
        if (photo.getPx_h() > 0) {
            tvpx.setText(photo.getPx_w() + "x" + photo.getPx_h() + "px");
        } else {
            tvpx.setText("无要求");
        }
        // As above, a positive millimetre height is taken to mean the spec sets a physical size.
        if (photo.getMm_h() > 0) {
            tvmm.setText(photo.getMm_w() + "x" + photo.getMm_h() + "mm");
        } else {
            tvmm.setText("无要求");
        }
        // These `String` fields must be non-null, because `isEmpty` is called on them directly.
        if (!photo.getResolution().isEmpty()) {
            tvresolution.setText(photo.getResolution() + "DPI");
        } else {
            tvresolution.setText("无要求");
        }
        if (!photo.getFiletype().isEmpty()) {
            tvgs.setText("照片格式: "+photo.getFiletype());
        } else {
            tvgs.setText("照片格式: 无要求");
        }
        // Four cases. With both bounds, min=10 and max=30 give 10-30kb. With only a max it shows a
        // less-than text, with only a min a greater-than text, and with neither no requirement.
        if (!photo.getMax_size().isEmpty() && !photo.getMin_size().isEmpty()) {
            tvSize.setText("文件大小: " + photo.getMin_size() + "-" + photo.getMax_size()+"kb");

        } else if (!photo.getMax_size().isEmpty() && photo.getMin_size().isEmpty()) {
            tvSize.setText("文件大小: 小于" + photo.getMax_size()+"kb");
        } else if (photo.getMax_size().isEmpty() && !photo.getMin_size().isEmpty()) {
            tvSize.setText("文件大小: 大于" + photo.getMin_size()+"kb");
        }else {
            tvSize.setText("文件大小: 无要求");
        }
        // The background text is shown verbatim after the label.
        if (!photo.getBackground().isEmpty()) {
            tvColor.setText("背景颜色: " + photo.getBackground());
        } else {
            tvColor.setText("背景颜色: 无要求");
        }
        if (!photo.getReq().isEmpty()) {
            tvSuggestion.setText(photo.getReq());
        } else {
            tvSuggestion.setText("无要求");
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches finish this activity, so backing out of the camera skips this screen.
        switch (v.getId()) {
            case R.id.tvSelect:
                Intent intent = new Intent(PhotoDetialActivity.this, CameraActivity.class);
                intent.putExtra("mainId", mainId);
                // This flag is the only difference between the two branches' Intents.
                intent.putExtra("select", true);
                startActivity(intent);
                finish();
                break;
            case R.id.tvTakePhoto:
                Intent takeIntent = new Intent(PhotoDetialActivity.this, CameraActivity.class);
                takeIntent.putExtra("mainId", mainId);
                startActivity(takeIntent);
                finish();
                break;
        }
    }
}
