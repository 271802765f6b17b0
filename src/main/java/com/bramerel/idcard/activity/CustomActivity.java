/*
 * Shows a title bar with a back button and hosts CustomFragment in the flay container, which does
 * all the custom-size work.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.fragment.CustomFragment;
import app.util.StatusBarUtils;
import com.bramerel.idcard.view.Title;

public class CustomActivity extends BaseActivity {


    public Title title;

    /**
     * Must run after title is bound in onCreate.
     */
    private void init() {

        title.showBackButton();
        title.setTitle("自定义尺寸");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_custom);
        title = findViewById(R.id.title);

        // The fragment is added in code rather than declared in the layout, into the container
        // with id flay.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flay, new CustomFragment())
                .commit();


        init();

    }
}
