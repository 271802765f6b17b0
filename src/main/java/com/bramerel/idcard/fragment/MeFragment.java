/*
 * Builds the "me" tab screen: onCreateView inflates the layout, looks up seven clickable views and
 * hands them to startinit, which makes this fragment the single click listener for all of them.
 * onClick then routes by view id. Four entries open a separate activity, and the other three only
 * show a short toast.
 */
package com.bramerel.idcard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.activity.AboutActivity;
import com.bramerel.idcard.activity.QuestionActivity;
import com.bramerel.idcard.activity.SetActivity;
import com.bramerel.idcard.activity.SuggestionActivity;
import com.bramerel.idcard.base.BaseFragment;

import app.util.ToastUtils;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    public ImageView ivSet;//设置键
    public LinearLayout layQuestion;//问题
    public LinearLayout laySuggestion;//意见反馈
    public LinearLayout layShare;//分享
    public LinearLayout layGood;//好评
    public LinearLayout layMethod;//秘诀
    public LinearLayout layAbout;//关于
    public MeFragment() {

    }

    /**
     * Must run after the view lookups in onCreateView, since every field it touches is null until
     * then. All seven views share this fragment as their listener, so onClick tells them apart by
     * id.
     */
    private void startinit() {
        ivSet.setOnClickListener(this);
        layQuestion.setOnClickListener(this);
        laySuggestion.setOnClickListener(this);
        layShare.setOnClickListener(this);
        layGood.setOnClickListener(this);
        layMethod.setOnClickListener(this);
        layAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action. The share, good and method entries only
        // show a toast with their label and start nothing.
        switch (v.getId()) {
            case R.id.ivSet:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            case R.id.layQuestion:
                startActivity(new Intent(getContext(), QuestionActivity.class));
                break;
            case R.id.laySuggestion:
                startActivity(new Intent(getContext(), SuggestionActivity.class));
                break;
            case R.id.layShare:
                ToastUtils.showToast(getContext(), "分享");
                break;
            case R.id.layGood:
                ToastUtils.showToast(getContext(), "好评");
                break;
            case R.id.layMethod:
                ToastUtils.showToast(getContext(), "秘诀");
                break;
            case R.id.layAbout:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        ivSet = view.findViewById(R.id.ivSet);
        layQuestion = view.findViewById(R.id.layQuestion);
        laySuggestion = view.findViewById(R.id.laySuggestion);
        layShare = view.findViewById(R.id.layShare);
        layGood = view.findViewById(R.id.layGood);
        layMethod = view.findViewById(R.id.layMethod);
        layAbout = view.findViewById(R.id.layAbout);
        // Wiring happens only after all seven fields are assigned from this inflated view, so no
        // listener is set on a null field.
        startinit();
        return view;
    }

}
