/*
 * Main-screen view contract: `BaseView` plus a `JSONArray` `setData` callback.
 */
package com.bramerel.idcard.activity;

import com.bramerel.idcard.base.BaseView;

import org.json.JSONArray;

public interface MainView extends BaseView {
    void setData(JSONArray objects);
}
