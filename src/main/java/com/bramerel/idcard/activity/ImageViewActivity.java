/*
 * Full-screen preview of one or more images loaded with Glide. The URLs come from the "images"
 * list, falling back to a single "image" string. With two or more URLs each one gets an inflated
 * page in a ViewPager with a page counter; with exactly one, a plain ImageView in mRLayImage is
 * used; with an empty list nothing is shown. Tapping an image, the pager or the exit label closes
 * the screen.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;

import app.adapter.ViewListPagerAdapter;
import app.util.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述：大图预览
 */
public class ImageViewActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView tv_exit;
    public TextView tv_seqc;
    public ImageView imageView;
    public RelativeLayout mRLayImage;

    public List<String> imageUrls;
    public LinkedList<View> views;
    public ViewListPagerAdapter adapter;
    /**
     * count is the number of URLs, used as the counter's total; position is the zero-based start
     * page from the intent.
     */
    public int count = 0;
    public int position = 0;

    public void initView() {
        viewPager = findViewById(R.id.viewpager);
        imageView = findViewById(R.id.imageview);
        mRLayImage = findViewById(R.id.RLayImage);
        tv_seqc = findViewById(R.id.tv_seqc);
        tv_exit = findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            finish();
            }
        });
        count = imageUrls.size();
        if (imageUrls.size() > 1) {
            tv_seqc.setVisibility(View.VISIBLE);
            // With position 0 and three URLs this shows "1/ 3".
            tv_seqc.setText("" + (position + 1) + "/ " + count);
            viewPager.setVisibility(View.VISIBLE);
            views = new LinkedList<View>();
            View imageWithProgress;
            for (int i = 0; i < imageUrls.size(); i++) {
                // Each page's image is tagged with its index and loaded separately.
                imageWithProgress = LayoutInflater.from(this).inflate(R.layout.view_imagewithprogress, null);
                ImageView image = imageWithProgress.findViewById(R.id.TIvImage);
                image.setTag(i);
                Logger.logError("imageActivity", imageUrls.get(i));
                Glide.with(this).load(imageUrls.get(i)).into(image);
                views.add(imageWithProgress);
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            viewPager = findViewById(R.id.viewpager);
            adapter = new ViewListPagerAdapter(views);
            viewPager.setAdapter(adapter);
            viewPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
                }

                @Override
                public void onPageSelected(int page) {
                    // page is zero-based: selecting page 2 of 3 shows "3 / 3".
                    tv_seqc.setText((page + 1) + " / " + count);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // ViewPager calls onPageSelected only when the item changes. Stepping through page 1
            // makes the listener fire for page 0 as well, so the counter is rewritten in its own
            // format. Page 1 always exists here because there are at least two URLs.
            if (position == 0) {
                viewPager.setCurrentItem(1);
                viewPager.setCurrentItem(0);
            }
            viewPager.setCurrentItem(position);
        } else if (!imageUrls.isEmpty()) {
            mRLayImage.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
            Glide.with(this).load(imageUrls.get(0)).into(imageView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pageritem_bigimage);

        imageUrls = getIntent().getStringArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
        // The single "image" extra is used only when the list extra is missing or empty and the
        // string is non-empty.
        if ((imageUrls == null || imageUrls.isEmpty()) && !TextUtils.isEmpty(getIntent().getStringExtra("image"))) {
            imageUrls = new LinkedList<>();
            imageUrls.add(getIntent().getStringExtra("image"));
        }
        initView();
    }
}
