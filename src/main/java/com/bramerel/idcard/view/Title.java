package com.bramerel.idcard.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotec.idphoto.R;

/**
 * The top bar of a screen: a back button, the title text and an optional action icon.
 */
public class Title extends RelativeLayout {
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final ImageView ivAction;

    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivAction = findViewById(R.id.ivAction);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** Shows the back button and its word; the button closes the screen. */
    public void showBackButton() {
        ivBack.setVisibility(VISIBLE);
        findViewById(R.id.tvBack).setVisibility(VISIBLE);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /** Shows the action icon on the right, with its word and click handler. */
    public void setActionIcon(int resId, OnClickListener listener) {
        ivAction.setImageResource(resId);
        ivAction.setVisibility(VISIBLE);
        findViewById(R.id.tvAction).setVisibility(VISIBLE);
        ivAction.setOnClickListener(listener);
    }
}
