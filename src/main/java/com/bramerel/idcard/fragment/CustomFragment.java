/*
 * Collects a custom photo spec (width, height, unit, dpi, file size limits and format). The
 * take-photo button turns it into a PhotoBean registered with MyApplication, then opens
 * CameraActivity on that bean's id. The ispx and filetype fields keep the unit and format toggles
 * between clicks. goNext reads them with the text fields at submit time and converts the entered
 * size into both pixels and millimetres through the dpi.
 */
package com.bramerel.idcard.fragment;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.activity.CameraActivity;
import com.bramerel.idcard.base.BaseFragment;
import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;

import app.util.ToastUtils;

/**
 * 自定义尺寸页面
 */
public class CustomFragment extends BaseFragment implements View.OnClickListener {
    public TextView tvType;
    public EditText et_w;
    public EditText et_h;
    public EditText et_min;
    public EditText et_max;
    public EditText et_dpi;
    public ImageView ivChange;
    public TextView tv_png;
    public TextView tv_jpg;
    public TextView tvTakePhoto;
    /**
     * Changed only by the PNG and JPG buttons; goNext maps 0 to "JPG" and 1 to "PNG".
     */
    public int filetype = 0;//0：JPG 1：PNG
    /**
     * True means et_w and et_h hold pixels, false means millimetres; toggling only relabels tvType
     * and leaves the typed numbers as they are, so they are read in the new unit.
     */
    public boolean ispx = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom, container, false);

        tvType = v.findViewById(R.id.tvType);
        et_w = v.findViewById(R.id.et_w);
        et_h = v.findViewById(R.id.et_h);
        et_min = v.findViewById(R.id.et_min);
        et_max = v.findViewById(R.id.et_max);
        et_dpi = v.findViewById(R.id.et_dpi);
        ivChange = v.findViewById(R.id.ivChange);
        tv_png = v.findViewById(R.id.tv_png);
        tv_jpg = v.findViewById(R.id.tv_jpg);
        tvTakePhoto = v.findViewById(R.id.tvTakePhoto);

        init();

        return v;
    }

    private void init() {
        ivChange.setOnClickListener(this);
        tv_png.setOnClickListener(this);
        tv_jpg.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Always passes 1, so no select extra is added from this screen.
            case R.id.tvTakePhoto://去拍照
                goNext(1);
                break;
            case R.id.ivChange:
                if (ispx) {
                    ispx = false;
                    tvType.setText("mm");
                } else {
                    ispx = true;
                    tvType.setText("PX");
                }
                break;
            case R.id.tv_png:
                filetype = 1;
                // The selected and plain backgrounds are swapped as a pair, so only the chosen
                // format button looks highlighted.
                tv_png.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.smalleditbackselect));
                tv_jpg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.smalleditback));
                break;
            case R.id.tv_jpg:
                filetype = 0;
                tv_jpg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.smalleditbackselect));
                tv_png.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.smalleditback));
                break;
        }
    }

    private void goNext(int type) {
        //type 为 0 时附带 select 标记
        if (et_h.getText().toString().isEmpty() || et_w.getText().toString().isEmpty()) {
            ToastUtils.showToast(getContext(), "宽度，高度不能为空");
            return;
        }
        // The id is the photo list size read before this bean is added, and the same value goes to
        // CameraActivity as mainId.
        int id = MyApplication.getPhotos().size();
        PhotoBean bean = new PhotoBean();
        bean.setId(id);
        bean.setName("自定义");
        // Integer.valueOf throws NumberFormatException on text that is not a whole number within
        // int range: such a number is refused with a toast.
        int w, h;
        // An empty dpi field keeps 300; an entered value must be at least 1, so the conversions
        // below never divide by zero or by a negative dpi.
        int dpi = 300;
        try {
            w = Integer.valueOf(et_w.getText().toString());
            h = Integer.valueOf(et_h.getText().toString());
            if (!et_dpi.getText().toString().isEmpty()) {
                dpi = Integer.valueOf(et_dpi.getText().toString());
            }
        } catch (NumberFormatException e) {
            ToastUtils.showToast(getContext(), "数值过大");
            return;
        }
        if (dpi < 1) {
            ToastUtils.showToast(getContext(), "dpi不能小于1");
            return;
        }
        bean.setResolution(dpi + "");
        if (ispx) {
            bean.setPx_w(w);
            bean.setPx_h(h);
            // Pixels to millimetres: px / dpi gives inches, times 25.4, truncated. Example: 295 px
            // at 300 dpi is 0.983 in, or 24.97 mm, stored as 24.
            double dw = (w / (float) dpi);
            double dh = (h / (float) dpi);
            bean.setMm_w((int) (dw * 25.4));
            bean.setMm_h((int) (dh * 25.4));
        } else {
            bean.setMm_w(w);
            bean.setMm_h(h);
            // Multiplied as doubles, so large sizes do not wrap past Integer.MAX_VALUE.
            // Example: 25 mm at 300 dpi gives 7500 / 25.4 = 295.27, stored as 295.
            double wpx = (double) w * dpi;
            double hpx = (double) h * dpi;
            bean.setPx_w((int) (wpx / 25.4));
            bean.setPx_h((int) (hpx / 25.4));
        }
        // The limits are stored as raw text and stay empty if those fields were left blank.
        bean.setMax_size(et_max.getText().toString());
        bean.setMin_size(et_min.getText().toString());

        // Reached only after a button set filetype, or with the initial 0, so an untouched form is
        // saved as JPG.
        if (filetype == 0) {
            bean.setFiletype("JPG");
        } else if (filetype == 1) {
            bean.setFiletype("PNG");
        } else {
            bean.setFiletype("");
        }

        // Fields the form does not ask for get fixed values for a user-defined entry.
        bean.setType("other");
        bean.setHot(false);
        bean.setBackground("");
        bean.setReq("");
        bean.setOfficial_req("");
        MyApplication.addPhoto(bean);

        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("mainId", id);
        // Only a type of 0 adds the select flag next to the id.
        if (type == 0) {

            intent.putExtra("select", true);
        }
        startActivity(intent);
    }

}
