/*
 * Feedback screen whose confirm button only shows a success toast and closes; its click handler
 * reads no input and sends nothing.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.view.Title;

import app.util.StatusBarUtils;

public class SuggestionActivity extends BaseActivity {

    public TextView tvSure;
    public Title title;

    private void init() {
        tvSure = findViewById(R.id.tvSure);
        title = findViewById(R.id.title);
        title.setTitle("意见反馈");
        title.showBackButton();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("提交成功");
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        // init must run after setContentView, because it looks up tvSure and the title in this
        // layout.
        setContentView(R.layout.activity_suggestion);
        init();
    }
}
