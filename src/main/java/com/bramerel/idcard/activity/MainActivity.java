/*
 * Runs the bottom-tab home screen. Four tab layouts switch among four fragments stacked in
 * `R.id.flay` by hiding three and showing one. The `tab` field records the visible tab, and the
 * icons swap between selected and `_n` images. `init` wires the clicks, builds a `MainPresenter`
 * with this activity as its `MainView`, and either recovers or adds the fragments. The `MainView`
 * callbacks here have empty bodies.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.fragment.HomeFragment;
import com.bramerel.idcard.fragment.MeFragment;
import com.bramerel.idcard.fragment.PhotoFragment;
import com.bramerel.idcard.fragment.TypeFragment;

import app.dialog.DialogHelper;
import app.presenter.MainPresenter;
import app.util.StatusBarUtils;

import org.json.JSONArray;

public class MainActivity extends BaseActivity implements View.OnClickListener, MainView {
    public LinearLayout layHome;
    public LinearLayout layType;
    public LinearLayout layPhoto;
    public LinearLayout layMe;
    public ImageView ivHome;
    public ImageView ivType;
    public ImageView ivPhoto;
    public ImageView ivMe;
    public HomeFragment homeFragment;
    public TypeFragment typeFragment;
    public PhotoFragment photoFragment;
    public MeFragment meFragment;
    /**
     * 1 = home, 2 = type, 3 = photo, 4 = me. It starts at 1 to match `init` showing home.
     */
    public int tab = 1;
    public MainPresenter mMainPresenter;
    public TextView tvhome;
    public TextView tvType;
    public TextView tvPhoto;
    public TextView tvMe;
    private final int REQUEST_PERMISSION_CODE = 13;
    private final int SET_PERMISSION_CODE = 14;
    private final int REQUEST_LOGIN_CODE = 15;
    private DialogHelper mDialogHelper;

    private static final int NOT_NOTICE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        setContentView(R.layout.activity_main);
        layHome = findViewById(R.id.layHome);
        layType = findViewById(R.id.layType);
        layPhoto = findViewById(R.id.layPhoto);
        layMe = findViewById(R.id.layMe);
        ivHome = findViewById(R.id.ivHome);
        ivType = findViewById(R.id.ivType);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivMe = findViewById(R.id.ivMe);
        tvhome = findViewById(R.id.tvhome);
        tvType = findViewById(R.id.tvType);
        tvPhoto = findViewById(R.id.tvPhoto);
        tvMe = findViewById(R.id.tvMe);
        Log.e("手机dpi====", getResources().getDisplayMetrics().densityDpi + "");

        // Must follow the `findViewById` calls, since it registers listeners on those layouts.
        init();

        mDialogHelper = new DialogHelper(this);
        initDialog();

    }

    private void initDialog() {

    }

    private void init() {
        layHome.setOnClickListener(this);
        layType.setOnClickListener(this);
        layPhoto.setOnClickListener(this);
        layMe.setOnClickListener(this);

        mMainPresenter = new MainPresenter(this);
        // A recreated activity gets the four fragments back from the fragment manager, found by
        // their tags; only a first start creates and adds them. onClick reuses these instances.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        typeFragment = (TypeFragment) getSupportFragmentManager().findFragmentByTag("type");
        photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentByTag("photo");
        meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("me");
        // All four fragments are added in one transaction, so finding home by tag implies the
        // other three were recovered too.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            typeFragment = new TypeFragment();
            photoFragment = new PhotoFragment();
            meFragment = new MeFragment();
            // Tags match the `findFragmentByTag` lookups above, which is what lets a recreated
            // activity reuse these fragments instead of stacking duplicates.
            getSupportFragmentManager().beginTransaction().add(R.id.flay, homeFragment, "home").add(R.id.flay, typeFragment, "type").add(R.id.flay, photoFragment, "photo").add(R.id.flay, meFragment, "me").commit();
        }
        // Whether new or recovered, the screen opens on home, consistent with `tab` starting at 1.
        getSupportFragmentManager().beginTransaction().hide(typeFragment).hide(photoFragment).hide(meFragment).show(homeFragment).commit();


    }

    @Override
    public void onClick(View v) {
        // Tapping the current tab does nothing. Otherwise the chosen fragment is shown, the others
        // hidden, `tab` updated and the icons refreshed.
        switch (v.getId()) {
            case R.id.layHome:
                if (tab != 1) {
                    getSupportFragmentManager().beginTransaction().hide(typeFragment).hide(photoFragment).hide(meFragment).show(homeFragment).commit();
                    tab = 1;
                    // `clearCheck` must run before the selected icon is set, or it would overwrite
                    // it with the unselected image.
                    clearCheck();
                    ivHome.setImageResource(R.mipmap.home);

                }

                break;
            case R.id.layType:
                if (tab != 2) {
                    getSupportFragmentManager().beginTransaction().hide(homeFragment).hide(photoFragment).hide(meFragment).show(typeFragment).commit();
                    tab = 2;
                    clearCheck();
                    ivType.setImageResource(R.mipmap.type);
                }

                break;
            case R.id.layPhoto:
                if (tab != 3) {
                    getSupportFragmentManager().beginTransaction().hide(homeFragment).hide(typeFragment).hide(meFragment).show(photoFragment).commit();
                    tab = 3;
                    clearCheck();
                    ivPhoto.setImageResource(R.mipmap.pic);
                }

                break;
            case R.id.layMe:
                if (tab != 4) {
                    getSupportFragmentManager().beginTransaction().hide(homeFragment).hide(typeFragment).hide(photoFragment).show(meFragment).commit();
                    tab = 4;
                    clearCheck();
                    ivMe.setImageResource(R.mipmap.me);
                }

                break;
        }
    }

    /**
     * Resets all four tab icons to their unselected images.
     */
    private void clearCheck() {
        ivHome.setImageResource(R.mipmap.home_n);
        ivType.setImageResource(R.mipmap.type_n);
        ivPhoto.setImageResource(R.mipmap.pic_n);
        ivMe.setImageResource(R.mipmap.me_n);
    }

    @Override
    public void setData(JSONArray data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
