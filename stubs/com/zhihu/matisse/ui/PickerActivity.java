// Stands in for the image picker library's picker screen: a grid of the images in the public DCIM and
// Pictures folders; a tap returns RESULT_OK with the chosen path.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PickerActivity extends Activity {

    final List<File> images = new ArrayList<>();
    private SelectionCreator spec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.active;
        if (spec != null && spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        if (spec == null) {
            finish();
            return;
        }
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }
        // Reads image files straight from the public DCIM and Pictures folders on disk, not from
        // the MediaStore as the library's picker does, so images stored anywhere else do not show
        // up here.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Newest first.
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        final int cell = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : 240;
        GridView grid = new GridView(this);
        grid.setColumnWidth(cell);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PickerActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With no engine set, the cells here stay blank; the library instead falls back to
                // a default engine.
                if (spec.imageEngine != null) {
                    int size = (int) (cell * spec.thumbnailScale);
                    Uri uri = Uri.fromFile(images.get(position));
                    ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
                    if ("image/gif".equals(spec.offeredType(images.get(position).getName()))) {
                        spec.imageEngine.loadGifThumbnail(PickerActivity.this, size, placeholder, view, uri);
                    } else {
                        spec.imageEngine.loadThumbnail(PickerActivity.this, size, placeholder, view, uri);
                    }
                }
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the path list goes back; the library's picker also returns the chosen
                // content URIs in a separate extra, which this stub leaves out.
                setResult(RESULT_OK, SelectionCreator.resultIntent(images.get(position).getAbsolutePath()));
                finish();
            }
        });
        setContentView(grid);
    }

    /**
     * Adds the images under dir that have an offered type and that no filter refuses.
     */
    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
                continue;
            }
            String type = spec.offeredType(file.getName());
            if (type == null || refused(file, type)) {
                continue;
            }
            images.add(file);
        }
    }

    private boolean refused(File file, String type) {
        for (Filter filter : spec.filters) {
            if (filter.filter(this, file.getAbsolutePath(), type)) {
                return true;
            }
        }
        return false;
    }
}
