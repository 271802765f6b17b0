/*
 * Robolectric tests for the My Photos tab, which lists subfolders of DCIM/idcard/result on
 * external storage. openTab optionally grants storage permission, builds MainActivity and switches
 * to the tab. Files are then put in place either directly with file() or through
 * ImageUtils.saveBitmap, which inserts through a content provider registered under the "media"
 * authority. A MessagePhotoChange posted on the default EventBus makes the fragment list the
 * folders again. The folder and viewer tests follow the chain of intents from a folder tile to
 * NinePhotoActivity and then to ImageViewActivity.
 */
package com.bramerel.idcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bramerel.idcard.activity.ImageViewActivity;
import com.bramerel.idcard.activity.MainActivity;
import com.bramerel.idcard.activity.NinePhotoActivity;
import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.MessagePhotoChange;
import com.bramerel.idcard.bean.MyPhotosBean;
import com.telrotec.idphoto.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.ImageUtils;

/** My photos tab: saved folders, delete, the folder grid and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {

    /** The host's media store: writes each inserted image to <external>/<RELATIVE_PATH>/<DISPLAY_NAME>. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * The list index of each file is the id in the URI that insert returns, so openFile can
         * find the file again from that id alone.
         */
        private final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            // The first insert gets id 0, the second id 1, and so on.
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // A URI whose id is outside the list makes files.get throw IndexOutOfBoundsException
            // instead of FileNotFoundException.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)),
                    ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * Queries give no cursor, and delete and update change nothing; the tests here only insert
         * and open files.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static File resultDir() {
        // This path must match the folder the tab lists, or the files made here would not show up.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/idcard/result");
    }

    /**
     * Creates an empty file, making the folder first if it is missing; the listing only needs the
     * file to exist.
     */
    private static void file(File dir, String name) throws IOException {
        dir.mkdirs();
        new FileOutputStream(new File(dir, name)).close();
    }

    private static PhotoFragment openTab(boolean granted) {
        if (granted) {
            // The grant has to come before the activity is built, because the tab checks the
            // permission when it first loads.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.layPhoto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.photoFragment;
    }

    private static View row(GridView grid, int position, int id) {
        // Asks the adapter for a new row view rather than the one on screen. Clicks on it still
        // run whatever listeners getView attached.
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    @Test
    public void savedPhotoIsListedAndDeletingItShowsEmptyView() {
        // Registers MediaStandIn under the "media" authority, so saveBitmap's MediaStore inserts
        // land in real files under external storage.
        Robolectric.setupContentProvider(MediaStandIn.class, "media");
        PhotoFragment fragment = openTab(true);
        assertEquals(View.VISIBLE, fragment.layEmpty.getVisibility());

        // The folder is named after the first photo spec, so that name is taken before saving and
        // compared afterwards.
        String spec = MyApplication.getPhotos().get(0).getName();
        assertTrue(ImageUtils.saveBitmap(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888),
                RuntimeEnvironment.getApplication(), MyApplication.getPhotos().get(0)));
        // The save alone does not refresh the tab; the test expects the list to update only when
        // this event is posted.
        EventBus.getDefault().post(new MessagePhotoChange());

        assertEquals(1, fragment.photoFragmentAdapter.getCount());
        MyPhotosBean folder = (MyPhotosBean) fragment.photoFragmentAdapter.getItem(0);
        assertEquals(spec, folder.getName());
        assertEquals(View.GONE, fragment.layEmpty.getVisibility());

        // Edit mode is what makes each row's delete button visible, so the row is fetched only
        // after this click.
        fragment.tvEdit.performClick();
        View delete = row(fragment.gvList, 0, R.id.ivDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        assertEquals(0, fragment.photoFragmentAdapter.getCount());
        assertEquals(View.VISIBLE, fragment.layEmpty.getVisibility());
        // Deleting removes the folder from disk as well as from the adapter.
        assertTrue(!new File(folder.getPath()).exists());
    }

    @Test
    public void recreatedViewStillRefreshesOnASave() throws IOException {
        PhotoFragment fragment = openTab(true);
        // Detaching and reattaching destroys and recreates the fragment's view on the same
        // instance. The event below must still reach it and refresh the new adapter.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();

        file(new File(resultDir(), "二寸"), "1.jpg");
        EventBus.getDefault().post(new MessagePhotoChange());
        assertEquals(1, fragment.photoFragmentAdapter.getCount());
    }

    @Test
    public void folderOpensGridAndViewerWithCounter() throws IOException {
        File folder = new File(resultDir(), "一寸");
        file(folder, "1.jpg");
        file(folder, "2.jpg");
        PhotoFragment fragment = openTab(true);

        row(fragment.gvList, 0, R.id.ivSrc).performClick();
        Intent grid = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(NinePhotoActivity.class.getName(), grid.getComponent().getClassName());
        NinePhotoActivity nine = Robolectric.buildActivity(NinePhotoActivity.class, grid).setup().get();
        assertEquals("一寸", ((TextView) nine.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, nine.gvPhotos.getAdapter().getCount());

        // Tapping the second tile opens the viewer at index 1. The counter shows the position plus
        // one over the count, so it reads "2 / 2" here and "1 / 2" after moving to page 0.
        row(nine.gvPhotos, 1, R.id.ivSrc).performClick();
        Intent view = shadowOf(nine).getNextStartedActivity();
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, view).setup().get();
        assertEquals(View.VISIBLE, viewer.tv_seqc.getVisibility());
        assertEquals("2 / 2", viewer.tv_seqc.getText().toString());
        viewer.viewPager.setCurrentItem(0);
        assertEquals("1 / 2", viewer.tv_seqc.getText().toString());
    }

    @Test
    public void folderWithoutFilesIsLeftOut() throws IOException {
        // An empty folder next to a filled one: only the folder holding a file is expected in the
        // list.
        new File(resultDir(), "empty").mkdirs();
        file(new File(resultDir(), "二寸"), "1.jpg");
        PhotoFragment fragment = openTab(true);

        assertEquals(1, fragment.photoFragmentAdapter.getCount());
        assertEquals("二寸", ((MyPhotosBean) fragment.photoFragmentAdapter.getItem(0)).getName());
    }

    @Test
    public void withoutPermissionTheRequestButtonAsksForStorage() {
        PhotoFragment fragment = openTab(false);
        // Without the grant the tab shows a request button in place of the list.
        assertEquals(View.VISIBLE, fragment.tvRequest.getVisibility());

        fragment.tvRequest.performClick();

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(fragment.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
    }
}
