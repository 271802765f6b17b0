/*
 * Robolectric tests of the photo spec list held by MyApplication and of PhotoQuery's hot filter
 * and search. They check that ids match list positions, that the hot list keeps list order, and
 * that search matches name or type and lists each spec once.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoQueryTest {

    @Test
    public void specListIdsArePositions() {
        List<PhotoBean> photos = MyApplication.getPhotos();
        // Requires at least 85 specs, each with an id equal to its index in the list.
        assertTrue(photos.size() >= 85);
        for (int i = 0; i < photos.size(); i++) {
            assertEquals(i, photos.get(i).getId());
        }
    }

    @Test
    public void hotKeepsListOrder() {
        List<PhotoBean> expected = new ArrayList<>();
        for (PhotoBean bean : MyApplication.getPhotos()) {
            if (bean.isHot()) {
                expected.add(bean);
            }
        }
        assertTrue(expected.size() > 0);
        assertEquals(expected, PhotoQuery.getHotPhotos());
    }

    @Test
    public void searchMatchesNameOrTypeOnce() {
        PhotoBean both = new PhotoBean();
        both.setName("证件测试");
        both.setType("证件");
        // The added spec matches the term by both name and type. indexOf and lastIndexOf both
        // equal the last index, so it appears once, at the end, in list order.
        MyApplication.addPhoto(both);
        List<PhotoBean> found = PhotoQuery.searchPhotos("证件");
        assertEquals(found.size() - 1, found.lastIndexOf(both));
        assertEquals(found.size() - 1, found.indexOf(both));
        for (PhotoBean bean : found) {
            assertTrue(bean.getName().contains("证件") || bean.getType().contains("证件"));
        }
        assertTrue(PhotoQuery.searchPhotos("护照").get(0).getName().contains("护照"));
        // A term that no spec matches gives an empty list, not null.
        assertEquals(0, PhotoQuery.searchPhotos("不存在的规格").size());
    }
}
