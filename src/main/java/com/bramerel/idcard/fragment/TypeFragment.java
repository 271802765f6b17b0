/*
 * Hosts two template pages in a ViewPager, the template library first and the custom templates
 * second, under two header tabs. selsect records the selected tab as 1 or 2 and is kept in step
 * from both directions: tapping a header moves the pager, and swiping the pager moves the
 * selection marker. Each path checks selsect first. When a tap has already updated it, the
 * onPageSelected that follows the setCurrentItem call does nothing.
 */
package com.bramerel.idcard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseFragment;

import app.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * 模板fragment，包含两个子fragment
 */
public class TypeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 1 for the library tab, 2 for the custom tab. It starts at 1 to match the pager's first page.
     */
    public int selsect = 1;
    public RelativeLayout lay1;//模板库
    public RelativeLayout lay2;//自定义模板
    public View v1;
    public View v2;//选中标识
    public ViewPager vpPage;//模板页面

    private CustomFragment customFragment;
    private TypelabFragment typelabFragment;

    public TypeFragment() {

    }

    private void startinit() {

        // List order sets the page index: index 0 is typelabFragment and index 1 is
        // customFragment. This matches the 1/2 mapping used in onClick and onPageSelected.
        ArrayList<Fragment> fragments = new ArrayList<>();
        customFragment = new CustomFragment();
        typelabFragment = new TypelabFragment();
        fragments.add(typelabFragment);
        fragments.add(customFragment);
        // The child fragment manager is used because these pages are nested inside this fragment.
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(getChildFragmentManager(), fragments);
        vpPage.setAdapter(pagerAdapter);
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        vpPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to page 1 while selsect is 1 sets it to 2 and moves the marker
                // from v1 to v2. Page indices other than 0 and 1 are ignored.
                if (position == 0) {
                    if (selsect != 1) {
                        selsect = 1;
                        v1.setVisibility(View.VISIBLE);
                        v2.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    if (selsect != 2) {
                        selsect = 2;
                        v2.setVisibility(View.VISIBLE);
                        v1.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay1:
                if (selsect != 1) {
                    selsect = 1;
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    vpPage.setCurrentItem(0);
                }
                break;
            case R.id.lay2:
                if (selsect != 2) {
                    selsect = 2;
                    v2.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.GONE);
                    vpPage.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type, container, false);
        lay1 = view.findViewById(R.id.lay1);
        lay2 = view.findViewById(R.id.lay2);
        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        vpPage = view.findViewById(R.id.vpPage);
        startinit();
        return view;
    }
}
