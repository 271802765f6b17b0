/*
 * Lists the files directly inside the folder given by "path" and shows them in a grid through
 * ImagePreviewAdapter, with the folder name from "title" in the title bar.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.view.Title;

import app.adapter.ImagePreviewAdapter;
import app.util.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Photos of one saved folder in a grid. Started from PhotoListAdapter with the folder's name as
 * "title" and its path as "path"; a tap on a photo opens ImageViewActivity.
 */
public class NinePhotoActivity extends BaseActivity {

    public Title title;
    public GridView gvPhotos;
    public ImagePreviewAdapter adapter;
    public ArrayList<String> paths;

    private void init() {
        title = findViewById(R.id.title);
        title.setTitle(getIntent().getStringExtra("title"));
        title.showBackButton();
        gvPhotos = findViewById(R.id.gvPhotos);

        paths = new ArrayList<>();
        // listFiles returns null when the path is not a readable folder, which leaves the grid
        // empty.
        File[] files = new File(getIntent().getStringExtra("path")).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Subfolders are skipped; files keep the order listFiles returns them in, which is
                // not sorted.
                if (files[i].isFile()) {
                    paths.add(files[i].getPath());
                }
            }
        }
        adapter = new ImagePreviewAdapter(this, paths, null);
        gvPhotos.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_nine_photo);
        init();
    }
}
