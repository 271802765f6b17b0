/*
 * Shows saved photo results as a grid and keeps it in step with storage and the write-storage
 * permission. getFiles scans the result folder on disk, builds one entry per subfolder and sets
 * the empty placeholder's visibility. Each refresh path passes its result to the shared adapter
 * through setPhotos: resume, permission grant, return from settings, an EventBus
 * MessagePhotoChange, or reload. While the permission is missing, onResume shows the request
 * button and leaves the list as it is. A delete removes the file at the entry's path and then
 * updates the list the adapter handed over.
 */
package com.bramerel.idcard.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseFragment;
import com.bramerel.idcard.bean.MessagePhotoChange;
import com.bramerel.idcard.bean.MyPhotosBean;

import app.adapter.PhotoListAdapter;
import app.util.DialogUtils;
import app.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

/**
 * 照片fragment
 */
public class PhotoFragment extends BaseFragment {
    public GridView gvList;
    public TextView tvEdit;
    public LinearLayout layEmpty;
    public TextView tvRequest;

    public PhotoFragment() {

    }

    /**
     * Created once in startinit and reused by every refresh, which only passes it a new list
     * through setPhotos.
     */
    public PhotoListAdapter photoFragmentAdapter;
    public ArrayList<MyPhotosBean> list;

    private void startinit() {
        list = new ArrayList<>();
        // The delete callback receives a position and the list it indexes. The entry's path is
        // deleted on disk first, then the entry is removed from the list, and the list is passed
        // back through setPhotos.
        photoFragmentAdapter = new PhotoListAdapter(getContext(), list, new PhotoListAdapter.OnDeleteListener() {

            @Override
            public void onDelete(int position, ArrayList<MyPhotosBean> mPhotos) {
                FileUtil fileUtil = new FileUtil();
                String path = mPhotos.get(position).getPath();
                fileUtil.deleteFile(path);
                mPhotos.remove(position);
                // When the last entry is removed, the adapter's edit mode is toggled and the empty
                // placeholder is shown. Otherwise the placeholder stays hidden.
                if (mPhotos.size() == 0) {
                    photoFragmentAdapter.toggleEditMode();
                    layEmpty.setVisibility(View.VISIBLE);
                } else {
                    layEmpty.setVisibility(View.GONE);
                }
                photoFragmentAdapter.setPhotos(mPhotos);
            }
        });
        gvList.setAdapter(photoFragmentAdapter);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoFragmentAdapter.toggleEditMode();
            }
        });
        tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onRequestPermissionsResult checks for.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        gvList = view.findViewById(R.id.gvList);
        tvEdit = view.findViewById(R.id.tvEdit);
        layEmpty = view.findViewById(R.id.layEmpty);
        tvRequest = view.findViewById(R.id.tvRequest);
        startinit();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so getFiles can change view visibility directly. It only
     * arrives while registered, between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessagePhotoChange message) {
        //刷新
        ArrayList<MyPhotosBean> files = getFiles();
        photoFragmentAdapter.setPhotos(files);
    }

    //获取文件
    private ArrayList<MyPhotosBean> getFiles() {
        ArrayList<MyPhotosBean> list = new ArrayList<>();
        // From API 30 (Build.VERSION_CODES.R) on, the scan root is the DCIM folder of external
        // storage. On older versions it is the external storage root itself. Either way the folder
        // read is that root plus /idcard/result.
        String SDPATH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStorageDirectory() +
                "/" + Environment.DIRECTORY_DCIM : (Environment.getExternalStorageDirectory() + "");
        File file = new File(SDPATH + "/idcard/result");
        if (file.exists()) {
            File[] allFiles = file.listFiles();
            // listFiles returns null when the folder cannot be listed. The list is still empty
            // here, so this branch always shows the placeholder and returns an empty list.
            if (allFiles == null) {
                if (list.size() == 0) {
                    layEmpty.setVisibility(View.VISIBLE);
                } else {
                    layEmpty.setVisibility(View.GONE);
                }
                return list;
            }
            // Only directories count; plain files at this level are skipped. Each directory
            // becomes one entry named and located by the directory, with the first regular file
            // listed inside as its cover. A directory holding no regular file is left out.
            for (int i = 0; i < allFiles.length; i++) {
                //第一级文件
                if (allFiles[i].isDirectory()) {
                    //第二级文件
                    File[] datefiles = allFiles[i].listFiles();
                    MyPhotosBean photo = new MyPhotosBean();
                    photo.setName(allFiles[i].getName());
                    photo.setPath(allFiles[i].getPath());
                    for (int j = 0; j < datefiles.length; j++) {
                        if (datefiles[j].isFile()) {
                            photo.setFirstPhoto(datefiles[j].getPath());
                            list.add(photo);
                            break;
                        }
                    }
                }
            }

        }
        // Besides building the list, getFiles sets the placeholder's visibility, so callers of it
        // do not set it themselves.
        if (list.size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
        }
        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are walked in request order. A grant hides the request button and refreshes the
        // list, and the first denial ends the loop.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    tvRequest.setVisibility(View.GONE);
                    //刷新列表
                    ArrayList<MyPhotosBean> files = getFiles();
                    photoFragmentAdapter.setPhotos(files);
                } else {
                    // After a denial, false here means the system will not show the prompt again,
                    // so the dialog offers the app's settings page as the way left to grant it.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        DialogUtils.showAlertDialog(getContext(), "提示", "已拒绝获取存储权限，可前往权限设置修改", "去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                // Code 123 lets onActivityResult recheck the permission once the
                                // user comes back from settings.
                                startActivityForResult(intent, 123);
                                dialog.dismiss();
                            }
                        }, "我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                tvRequest.setVisibility(View.VISIBLE);
            } else {
                tvRequest.setVisibility(View.GONE);
                //刷新列表
                ArrayList<MyPhotosBean> files = getFiles();
                photoFragmentAdapter.setPhotos(files);
            }
        }
    }

    //查询是否有存储权限，没有则显示申请按钮，有则刷新界面
    private void request() {
        // Called from onResume, so the grid is rebuilt from disk each time the fragment resumes
        // while the permission is held.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            tvRequest.setVisibility(View.VISIBLE);
        } else {
            tvRequest.setVisibility(View.GONE);
            //刷新列表
            ArrayList<MyPhotosBean> files = getFiles();
            photoFragmentAdapter.setPhotos(files);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        request();
    }

    /**
     * Public refresh for callers outside this fragment. Unlike request, it does not check the
     * permission first.
     */
    public void reload() {
        //刷新列表
        ArrayList<MyPhotosBean> files = getFiles();
        photoFragmentAdapter.setPhotos(files);
    }

}
