/*
 * Adds a coloured ImageView of 25 by 35 millimetres, converted to pixels with the display metrics,
 * to the parent layout and logs both pixel values.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;

import app.util.Logger;
import app.util.StatusBarUtils;

public class DemoActivity extends BaseActivity {

    public RelativeLayout parent;

    private void initView() {
        parent = findViewById(R.id.parent);
        // Millimetres are converted with the horizontal dpi for both sides: at an xdpi of 400, 25
        // mm comes to 25 × 400 / 25.4 ≈ 393.7 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 25, getResources().getDisplayMetrics());
        float py = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35, getResources().getDisplayMetrics());
        Logger.logError("25->", px + "");
        Logger.logError("35->", py + "");
        ImageView imageView = new ImageView(this);
        // Adding the view first makes the parent assign default layout params; before addView,
        // getLayoutParams would return null.
        parent.addView(imageView);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Adding 0.5 before truncating rounds to the nearest pixel, so 393.7 becomes 394.
        layoutParams.width = (int) (px + 0.5f);
        layoutParams.height = (int) (py + 0.5f);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.color.color91);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_demo);
        initView();
    }

}
