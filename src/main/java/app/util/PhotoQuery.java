/*
 * Filters the app-wide photo list from MyApplication.getPhotos() into a new list, keeping source
 * order; the source list is only read.
 */
package app.util;

import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 对照片列表做查询
 */

public class PhotoQuery {
    /**
     * 获取热门证件照
     */
    public static List<PhotoBean> getHotPhotos() {
        List<PhotoBean> list = new ArrayList<>();
        List<PhotoBean> photoBeanList = MyApplication.getPhotos();
        int size = photoBeanList.size();
        //遍历
        for (int i = 0; i < size; i++) {
            if (photoBeanList.get(i).isHot()) {
                list.add(photoBeanList.get(i));
            }
        }
        return list;
    }

    /**
     * 搜索关键字
     */
    public static List<PhotoBean> searchPhotos(String key) {
        List<PhotoBean> list = new ArrayList<>();
        List<PhotoBean> photoBeanList = MyApplication.getPhotos();
        int size = photoBeanList.size();
        //遍历
        for (int i = 0; i < size; i++) {
            // A case-sensitive substring test on name, then on type, so a photo matching both is
            // added once; an empty key matches every photo.
            if (photoBeanList.get(i).getName().contains(key)) {
                list.add(photoBeanList.get(i));
            } else if (photoBeanList.get(i).getType().contains(key)) {
                list.add(photoBeanList.get(i));
            }
        }
        return list;
    }
}
