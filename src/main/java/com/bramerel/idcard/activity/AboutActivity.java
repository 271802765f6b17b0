/*
 * Shows a titled information screen with three tappable rows. Two rows open WebActivity, passing a
 * page title and a file URL under the android_asset path through the "title" and "url" extras. The
 * third row only shows a toast. onCreate styles the status bar, inflates the layout and then wires
 * the rows.
 */
package com.bramerel.idcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.view.Title;

import app.util.StatusBarUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private Title title;
    private LinearLayout layAgree,layLook,layGood;

    /**
     * Must run after setContentView, because every findViewById here looks up a view in the
     * inflated layout. The activity itself is the click listener for all three rows.
     */
    private void init(){
        layAgree = findViewById(R.id.layAgree);
        layLook = findViewById(R.id.layLook);
        layGood = findViewById(R.id.layGood);

        title = findViewById(R.id.title);
        title.setTitle("关于我们");
        title.showBackButton();

        layAgree.setOnClickListener(this);
        layLook.setOnClickListener(this);
        layGood.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.layAgree:
               // Both web rows build the same kind of Intent and differ only in their two extra
               // values.
               Intent intent = new Intent(this,WebActivity.class);
               intent.putExtra("title","用户协议");
               intent.putExtra("url", "file:///android_asset/用户服务协议.html");
               startActivity(intent);
               break;
           case R.id.layLook:
              Intent intent2 = new Intent(this,WebActivity.class);
               intent2.putExtra("title","隐私政策");
               intent2.putExtra("url", "file:///android_asset/隐私政策.html");
               startActivity(intent2);
               break;
           case R.id.layGood:
               showToast("好评");
               break;
       }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this,true);
        setContentView(R.layout.activity_about);
        init();
    }
}
