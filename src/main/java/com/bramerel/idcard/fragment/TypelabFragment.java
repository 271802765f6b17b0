/*
 * Lists photo templates and filters them by four fixed tabs or by a typed keyword, all through
 * PhotoQuery, with results pushed into one MixedListAdapter. selsect tracks the active tab, 1 to
 * 4, or 0 after a free search. A tab click reloads the list only when the selection changes, and
 * clearall resets every tab's style before the chosen one is highlighted. Tapping a row opens
 * PhotoDetialActivity with that template's id.
 */
package com.bramerel.idcard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.activity.PhotoDetialActivity;
import com.bramerel.idcard.base.BaseFragment;
import com.bramerel.idcard.bean.PhotoBean;

import app.adapter.MixedListAdapter;
import app.util.PhotoQuery;
import app.util.ToastUtils;

import java.util.List;

/**
 * 模板展示fragment
 */
public class TypelabFragment extends BaseFragment implements View.OnClickListener {
    public ImageView ivSearch;
    public TextView tvType1;
    public TextView tvType2;
    public TextView tvType3;
    public TextView tvType4;
    public ListView lvList;
    public EditText etSearch;

    public TypelabFragment() {

    }

    public MixedListAdapter typeFragmentAdapter;//列表

    private void startinit() {
        // Initial contents are the hot photos, the same query tab 1 runs, which is why selsect
        // starts at 1.
        typeFragmentAdapter = new MixedListAdapter(getContext(), PhotoQuery.getHotPhotos());
        lvList.setAdapter(typeFragmentAdapter);
        tvType1.setOnClickListener(this);
        tvType2.setOnClickListener(this);
        tvType3.setOnClickListener(this);
        tvType4.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes the adapter's current items, so the id comes from
                // whichever tab or search last filled the list.
                PhotoBean item = typeFragmentAdapter.getItem(i);
                int id = item.getId();
                Intent intent = new Intent(getContext(), PhotoDetialActivity.class);
                intent.putExtra("mainId", id);
                startActivity(intent);
            }
        });
    }

    /**
     * Puts all four tabs back to the normal background and text color. Callers then restyle only
     * the chosen one.
     */
    private void clearall() {
        tvType1.setBackgroundResource(R.drawable.lable_back_nomal);
        tvType2.setBackgroundResource(R.drawable.lable_back_nomal);
        tvType3.setBackgroundResource(R.drawable.lable_back_nomal);
        tvType4.setBackgroundResource(R.drawable.lable_back_nomal);
        tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.color50));
        tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.color50));
        tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.color50));
        tvType4.setTextColor(ContextCompat.getColor(getContext(), R.color.color50));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvType1:
                // Clicking the tab already selected does nothing, so its query is not rerun. Tab 1
                // loads the hot photos, and tabs 2 to 4 each search one fixed keyword.
                if (selsect != 1) {
                    selsect = 1;
                    clearall();
                    tvType1.setBackgroundResource(R.drawable.lable_back_select);
                    tvType1.setTextColor(ContextCompat.getColor(getContext(), R.color.colorff));
                    typeFragmentAdapter.setItems(PhotoQuery.getHotPhotos());
                }
                break;
            case R.id.tvType2:
                if (selsect != 2) {
                    selsect = 2;
                    clearall();
                    tvType2.setBackgroundResource(R.drawable.lable_back_select);
                    tvType2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorff));
                    typeFragmentAdapter.setItems(PhotoQuery.searchPhotos("寸照"));
                }
                break;
            case R.id.tvType3:
                if (selsect != 3) {
                    selsect = 3;
                    clearall();
                    tvType3.setBackgroundResource(R.drawable.lable_back_select);
                    tvType3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorff));
                    typeFragmentAdapter.setItems(PhotoQuery.searchPhotos("证件"));
                }
                break;
            case R.id.tvType4:
                if (selsect != 4) {
                    selsect = 4;
                    clearall();
                    tvType4.setBackgroundResource(R.drawable.lable_back_select);
                    tvType4.setTextColor(ContextCompat.getColor(getContext(), R.color.colorff));
                    typeFragmentAdapter.setItems(PhotoQuery.searchPhotos("语言"));
                }
                break;
            case R.id.ivSearch:
                String s = etSearch.getText().toString();
                // An empty keyword stops here with a toast, leaving the list and tab selection as
                // they were.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(getContext(), "请先输入搜索关键字");
                    return;
                }
                hideInput(etSearch);
                List<PhotoBean> photoBeans = PhotoQuery.searchPhotos(s);
                // Zero results still replace the list, so after the toast the user sees an empty
                // list.
                if (photoBeans.size() == 0) {
                    ToastUtils.showToast(getContext(), "没有搜索结果");
                }
                // A free search removes every tab's highlight and selection, since the results
                // belong to no tab.
                clearall();
                selsect = 0;
                typeFragmentAdapter.setItems(photoBeans);
                break;
        }
    }

    /**
     * Active tab, 1 to 4, or 0 after a keyword search. Because 0 matches no tab, any tab click
     * after a search reloads that tab's list.
     */
    public int selsect = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_lab, container, false);
        ivSearch = view.findViewById(R.id.ivSearch);
        tvType1 = view.findViewById(R.id.tvType1);
        tvType2 = view.findViewById(R.id.tvType2);
        tvType3 = view.findViewById(R.id.tvType3);
        tvType4 = view.findViewById(R.id.tvType4);
        lvList = view.findViewById(R.id.lvList);
        etSearch = view.findViewById(R.id.etSearch);
        // All views are looked up before startinit, which sets the adapter and listeners on them.
        startinit();
        return view;
    }

}
