/*
 * Keeps the application instance and the photo spec list in static fields, both filled in onCreate
 * before any screen runs. The list comes from the photos.json asset, and any read or parse error
 * stops the app's start with an IllegalStateException. The ad SDK is started here only when the
 * "agree" preference is already true.
 */
package com.bramerel.idcard.base;

import android.app.Application;

import com.bramerel.idcard.bean.PhotoBean;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.PrefsUtils;

/**
 * The application: holds the photo spec list, loaded once from the bundled asset, and starts the
 * SDKs once the user has agreed to the terms.
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static MyApplication instence;
    /**
     * Replaced as a whole in onCreate; addPhoto appends to whichever list is current, and
     * getPhotos hands out that same list rather than a copy.
     */
    private static List<PhotoBean> photos = new ArrayList<>();

    public static MyApplication getInstence() {
        return instence;
    }

    public static List<PhotoBean> getPhotos() {
        return photos;
    }

    public static void addPhoto(PhotoBean bean) {
        photos.add(bean);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instence = this;
        photos = loadPhotos();
        // Before consent nothing starts; StartScreenActivity calls initsdk() when the user agrees.
        if (PrefsUtils.getPrefBoolean(this, "agree", false)) {
            initsdk();
        }
    }

    public void initsdk() {
        TTAdSdk.init(this);
    }

    /** Reads the spec list: a JSON array whose entries' ids equal their positions. */
    private List<PhotoBean> loadPhotos() {
        List<PhotoBean> list = new ArrayList<>();
        // try-with-resources closes the asset stream on success and on failure alike.
        try (InputStream in = getAssets().open("photos.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end, which ends the loop, so the whole file is collected
            // before parsing.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PhotoBean bean = new PhotoBean();
                // id, name and type use getInt and getString, so an entry missing any of them
                // fails the whole load; the other fields fall back to 0, false or an empty string.
                bean.setId(o.getInt("id"));
                bean.setName(o.getString("name"));
                bean.setType(o.getString("type"));
                bean.setHot(o.optBoolean("hot"));
                bean.setPx_w(o.optInt("px_w"));
                bean.setPx_h(o.optInt("px_h"));
                bean.setMm_w(o.optInt("mm_w"));
                bean.setMm_h(o.optInt("mm_h"));
                bean.setResolution(o.optString("resolution"));
                bean.setFiletype(o.optString("filetype"));
                bean.setMax_size(o.optString("max_size"));
                bean.setMin_size(o.optString("min_size"));
                bean.setBackground(o.optString("background"));
                bean.setReq(o.optString("req"));
                bean.setOfficial_req(o.optString("official_req"));
                list.add(bean);
            }
        } catch (Exception e) {
            throw new IllegalStateException("photo spec list unreadable", e);
        }
        return list;
    }
}
