/*
 * Shows a search screen that switches between a flow of hot-photo labels and a result list.
 * Results come from PhotoQuery.searchPhotos in three ways: the keyboard search action, a tap on a
 * label, or a "key" extra in the launching intent. Each way loads the same MixedListAdapter, sets
 * showResult and swaps which view is visible. The overridden finish reads showResult, so the first
 * close from the result list only returns to the labels and a second one leaves the screen.
 * Tapping a result row opens PhotoDetialActivity with that photo's id.
 */
package com.bramerel.idcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrotec.idphoto.R;

import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.bean.PhotoBean;
import com.bramerel.idcard.view.Title;
import com.bramerel.idcard.view.XCFlowLayout;

import app.adapter.MixedListAdapter;
import app.util.PhotoQuery;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    public TextView tvBack;
    public XCFlowLayout flayLables;
    public ListView lvList;
    public LinearLayout layHot;
    public EditText etSearch;
    private MixedListAdapter typeFragmentAdapter;
    private List<PhotoBean> hotList;
    public Title title;
    /**
     * True while the result list is visible; finish reads it to return to the labels instead of
     * closing.
     */
    public boolean showResult = false;

    private void init() {
        title = findViewById(R.id.title);
        title.setTitle("搜索");
        title.showBackButton();
        tvBack = findViewById(R.id.tvBack);
        flayLables = findViewById(R.id.flayLables);
        lvList = findViewById(R.id.lvList);
        layHot = findViewById(R.id.layHot);
        etSearch = findViewById(R.id.etSearch);
        // Reacts only to the IME search action, and an empty key leaves the current view
        // unchanged. Returning false leaves the event unconsumed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString();
                    if (!key.isEmpty()) {
                        typeFragmentAdapter.setItems(PhotoQuery.searchPhotos(key));
                        showResult = true;
                        lvList.setVisibility(View.VISIBLE);
                        layHot.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so from the result list this only switches
                // back to the labels.
                finish();
            }
        });

        // Created once with an empty list; every search path passes new results through setItems
        // rather than building a new adapter.
        typeFragmentAdapter = new MixedListAdapter(this, new ArrayList<PhotoBean>());
        lvList.setAdapter(typeFragmentAdapter);

        hotList = PhotoQuery.getHotPhotos();
        // One margin object is reused for every label, giving each tag 20 pixels of space on all
        // four sides in the flow layout.
        ViewGroup.MarginLayoutParams labelMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelMargins.leftMargin = 20;
        labelMargins.rightMargin = 20;
        labelMargins.topMargin = 20;
        labelMargins.bottomMargin = 20;
        for (int i = 0; i < hotList.size(); i++) {
            // Each label is built in code with 12sp text, 15 pixels of padding, a fixed text
            // colour and the normal label background.
            TextView textView = new TextView(this);
            textView.setText(hotList.get(i).getName());
            textView.setTextSize(12);
            textView.setPadding(15, 15, 15, 15);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color6D4900));
            textView.setBackgroundResource(R.drawable.lable_back_nomal);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is the label's own text, which is the hot photo's name as displayed.
                    // Unlike the keyboard path, an empty result still switches to the list, after
                    // a toast saying there are no results.
                    String key = ((TextView) v).getText().toString();
                    List<PhotoBean> photoBeans = PhotoQuery.searchPhotos(key);
                    if (photoBeans.size() == 0) {
                        showToast("没有搜索结果");
                    }
                    typeFragmentAdapter.setItems(photoBeans);
                    showResult = true;
                    lvList.setVisibility(View.VISIBLE);
                    layHot.setVisibility(View.GONE);
                }
            });
            flayLables.addView(textView, labelMargins);
        }
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter maps the row position past its ad rows. The detail screen receives
                // only the photo id, as "mainId".
                PhotoBean photoBean = typeFragmentAdapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, PhotoDetialActivity.class);
                intent.putExtra("mainId", photoBean.getId());
                startActivity(intent);
            }
        });

        // A non-empty "key" extra starts the screen in result mode with the field prefilled;
        // without it the hot labels stay visible.
        String key = getIntent().getStringExtra("key");
        if (key != null && !key.isEmpty()) {
            etSearch.setText(key);
            typeFragmentAdapter.setItems(PhotoQuery.searchPhotos(key));
            showResult = true;
            lvList.setVisibility(View.VISIBLE);
            layHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // While results are shown, closing only restores the label view and clears the flag; the
        // next call closes the activity.
        if (showResult) {
            layHot.setVisibility(View.VISIBLE);
            lvList.setVisibility(View.GONE);
            showResult = false;
            return;
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs before setContentView, and init must come after setContentView
        // because it looks up the views.
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_search);
        init();
    }
}
