/*
 * Shows a static FAQ layout under a title bar with a back button; it holds no state and only sets
 * up the status bar and the title.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.view.Title;

import app.util.StatusBarUtils;

/**
 * Frequently asked questions: a plain page of questions and answers.
 */
public class QuestionActivity extends BaseActivity {

    public Title title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up the same way as on the cut and folder screens.
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_question);
        title = findViewById(R.id.title);
        title.setTitle("常见问题");
        title.showBackButton();
    }
}
