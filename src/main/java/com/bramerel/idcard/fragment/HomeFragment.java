/*
 * Builds the home screen and sends each tappable area to another screen. onCreateView looks up
 * every view, startinit registers the fragment as their shared click listener, and onClick picks
 * the target activity by view id. The three hot entries open PhotoDetialActivity with fixed mainId
 * values. The first two type entries open SearchActivity with a preset key, and the tool entries
 * open the cutting, format and background screens. Both laytype3 and laycy lead to CustomActivity,
 * and the search icon and tvMore both open SearchActivity without a key.
 */
package com.bramerel.idcard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.activity.ChangeBackColorActivity;
import com.bramerel.idcard.activity.ChangeCutActivity;
import com.bramerel.idcard.activity.ChangeFormatActivity;
import com.bramerel.idcard.activity.CustomActivity;
import com.bramerel.idcard.activity.PhotoDetialActivity;
import com.bramerel.idcard.activity.SearchActivity;
import com.bramerel.idcard.base.BaseFragment;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public RelativeLayout layHot1;
    public RelativeLayout layHot2;
    public RelativeLayout layHot3;
    public RelativeLayout laytype1;
    public RelativeLayout laytype3;
    public RelativeLayout laytype2;
    public ImageView ivSearch;
    public RelativeLayout laycj;//裁剪
    public RelativeLayout laycy;
    public RelativeLayout laygs;//改格式
    public RelativeLayout laybj;//换背景
    public TextView tvMore;


    public FrameLayout mBannerContainer;//轮播图

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        layHot1 = v.findViewById(R.id.layHot1);
        layHot2 = v.findViewById(R.id.layHot2);
        layHot3 = v.findViewById(R.id.layHot3);
        laytype1 = v.findViewById(R.id.laytype1);
        laytype3 = v.findViewById(R.id.laytype3);
        laytype2 = v.findViewById(R.id.laytype2);
        ivSearch = v.findViewById(R.id.ivSearch);
        laycj = v.findViewById(R.id.laycj);
        laycy = v.findViewById(R.id.laycy);
        laygs = v.findViewById(R.id.laygs);
        laybj = v.findViewById(R.id.laybj);
        tvMore = v.findViewById(R.id.tvMore);


        // Looked up together with the other views; onClick does not route through it.
        mBannerContainer = v.findViewById(R.id.BannerContainer);

        // Must come after the lookups above, because every listener is attached through those
        // fields.
        startinit();

        return v;
    }

    /**
     * Only these twelve views get the fragment as listener, so onClick never sees the banner
     * container.
     */
    private void startinit() {
        laycj.setOnClickListener(this);
        laycy.setOnClickListener(this);
        laygs.setOnClickListener(this);
        laybj.setOnClickListener(this);

        layHot1.setOnClickListener(this);
        layHot2.setOnClickListener(this);
        layHot3.setOnClickListener(this);

        laytype1.setOnClickListener(this);
        laytype2.setOnClickListener(this);
        laytype3.setOnClickListener(this);

        ivSearch.setOnClickListener(this);
        tvMore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case creates and starts its own intent; a click from a view with no matching case
        // starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layHot1:
                intent = new Intent(getContext(), PhotoDetialActivity.class);
                // The fixed ids 0, 3 and 84 go out under the same mainId extra key that
                // CustomFragment uses for the id of the bean it adds.
                intent.putExtra("mainId", 0);
                startActivity(intent);
                break;
            case R.id.layHot2:
                intent = new Intent(getContext(), PhotoDetialActivity.class);
                intent.putExtra("mainId", 3);
                startActivity(intent);
                break;
            case R.id.layHot3:
                intent = new Intent(getContext(), PhotoDetialActivity.class);
                intent.putExtra("mainId", 84);
                startActivity(intent);
                break;
            case R.id.laytype1:
                // Only these two type entries pass a key extra; ivSearch and tvMore below open the
                // same activity without one.
                intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("key", "寸照");
                startActivity(intent);
                break;
            case R.id.laytype2:
                intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("key", "证件");
                startActivity(intent);
                break;
            case R.id.laytype3:
                // Same destination as laycy further down; neither passes any extra.
                intent = new Intent(getContext(), CustomActivity.class);
                startActivity(intent);
                break;


            case R.id.ivSearch:
                intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tvMore:
                intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            // The three tool entries start their activities with no extras, so each opens in its
            // own default state.
            case R.id.laycj://裁剪
                intent = new Intent(getContext(), ChangeCutActivity.class);
                startActivity(intent);
                break;
            case R.id.laycy:
                intent = new Intent(getContext(), CustomActivity.class);
                startActivity(intent);
                break;
            case R.id.laygs:
                intent = new Intent(getContext(), ChangeFormatActivity.class);
                startActivity(intent);
                break;
            case R.id.laybj:
                intent = new Intent(getContext(), ChangeBackColorActivity.class);
                startActivity(intent);
                break;
        }
    }
}
