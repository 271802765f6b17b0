/*
 * Exercises the format, size and crop tool screens under Robolectric, from the Matisse picker to
 * the file written through the media store. setUp registers Media for the media authority, so a
 * save inserts a row and then opens it for writing, which places the bytes under external storage
 * where the tests read them back from DCIM/idcard/result/other. Format and size saves finish on a
 * worker thread, so those tests poll for the toast before looking at the file, while the crop save
 * is checked right after the click. Other tests cover permission answers, crop-area arithmetic,
 * the custom size dialog's checks and the picker's GIF filter.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.telrotec.idphoto.R;
import com.zhihu.matisse.ui.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.crop.CropDialog;
import app.util.GifSizeFilter;
import app.util.ImageUtils;

/**
 * The photo tools (format, file size, crop) from picking through the picker screen to the saved file.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoToolsTest {

    /** The host's media store: each inserted row is written to external storage/RELATIVE_PATH/DISPLAY_NAME. */
    public static class Media extends ContentProvider {
        /**
         * Rows stay in insertion order and a row's id is its list index, which openFile uses to
         * find the row again.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned uri ends with the row's index, so the first insert yields .../0 and the
            // second .../1.
            return ContentUris.withAppendedId(uri, rows.size() - 1);
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            ContentValues row = rows.get((int) ContentUris.parseId(uri));
            File file = new File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                    + "/" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            // The relative path's folders may not exist yet, and ParcelFileDescriptor.open does
            // not create parent directories.
            file.getParentFile().mkdirs();
            try {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            } catch (java.io.FileNotFoundException e) {
                // This override declares no checked exception, so a missing file is rethrown
                // unchecked and fails the test.
                throw new RuntimeException(e);
            }
        }
        /**
         * The remaining operations are stubs; the tests only need insert and openFile.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A media store that refuses every row. */
    public static class Refusing extends Media {
        /**
         * Returning a null uri is how this provider refuses a row, which the screens must turn
         * into the failure toast.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    }

    /**
     * Folder under external storage where the tool screens are expected to write; tests expect
     * exactly one file in it after a save.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/idcard/result/other");

    @Before
    public void setUp() {
        // Puts Media behind the media authority for each test; a test can register another
        // provider over it afterwards, as the refusal test does.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /**
     * Writes a blank bitmap of the given size and format into a public folder so the picker has a
     * real file to list; quality 100 matters only for JPEG, since PNG ignores it.
     */
    private static File putPicture(String folder, String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        return file;
    }

    private static void grant(String... permissions) {
        // Grants at application level, so a screen built afterwards sees these permissions as
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker the activity started, taps its first image and hands the result back. */
    private static PickerActivity pick(Activity activity) {
        // The screen must have started the picker for a result with request code 23; the picker is
        // built from that same intent so its settings carry over.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(23, request.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        // The grid is the content frame's first child, and clicking position 0 picks the first
        // listed image.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Passing the picker's result code and intent to receiveResult delivers them to the
        // screen's onActivityResult as the framework would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** Waits for the worker thread's toast. */
    private static void awaitToast(String toast) throws Exception {
        // Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each round so
        // a toast posted from the worker thread is actually shown.
        for (int i = 0; i < 1000 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The one file saved, once the worker thread's toast has come. */
    private File awaitSaved(String toast) throws Exception {
        awaitToast(toast);
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    private static int head(File file) throws Exception {
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
            // Reads the first four bytes as one big-endian int, which holds the file's signature.
            return in.readInt();
        }
    }

    @Test
    public void formatPicksAndSavesPng() throws Exception {
        File picture = putPicture(Environment.DIRECTORY_DCIM, "a.jpg", 30, 20, Bitmap.CompressFormat.JPEG);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangeFormatActivity activity = Robolectric.buildActivity(ChangeFormatActivity.class).setup().get();
        pick(activity);
        // The only picture is the first grid item, so its absolute path is what the screen must
        // record.
        assertEquals(picture.getAbsolutePath(), activity.imagePath);

        activity.tvSave.performClick();
        File file = awaitSaved("图片保存成功");
        assertTrue(file.getName().endsWith(".png"));
        // 0x89504E47 is the first four bytes of the PNG signature, so the output is real PNG and
        // not just named .png; decoding it back keeps the source width of 30.
        assertEquals(0x89504E47, head(file));
        assertEquals(30, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void savesReportAFailureWhenTheMediaStoreRefuses() throws Exception {
        // Registered after setUp's Media, so it takes over the authority and every insert returns
        // null.
        Robolectric.setupContentProvider(Refusing.class, "media");
        File picture = putPicture(Environment.DIRECTORY_DCIM, "e.png", 10, 10, Bitmap.CompressFormat.PNG);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangeFormatActivity activity = Robolectric.buildActivity(ChangeFormatActivity.class).setup().get();
        pick(activity);

        activity.tvSave.performClick();
        awaitToast("图片保存失败");
        // The helpers called directly must also report the refusal: saveImageAsJpg returns the
        // failure text and saveBitmap returns false.
        assertEquals("图片保存失败", ImageUtils.saveImageAsJpg(picture.getPath(), 80));
        assertFalse(ImageUtils.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), activity, null));
    }

    @Test
    public void sizeReencodesAsJpg() throws Exception {
        putPicture(Environment.DIRECTORY_PICTURES, "b.png", 24, 16, Bitmap.CompressFormat.PNG);
        grant(Manifest.permission.CAMERA);
        ChangeSizeActivity activity = Robolectric.buildActivity(ChangeSizeActivity.class).setup().get();
        pick(activity);

        // With the seek bar moved to 50, the PNG source is saved as JPEG.
        activity.seeKbar.setProgress(50);
        activity.tvSave.performClick();
        File file = awaitSaved("图片保存成功");
        assertTrue(file.getName().endsWith(".jpg"));
        // The top two bytes 0xFFD8 are the JPEG start-of-image marker; the width of 24 shows the
        // picture was re-encoded, not resized.
        assertEquals(0xFFD8, head(file) >>> 16);
        assertEquals(24, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    /** Answers the screen's permission request as the system dialog does, through the request's result. */
    private static void answerPermission(Activity activity, boolean granted) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The permission request appears as a started-for-result intent, and 13 is the request
        // code the screen must use.
        assertEquals(13, request.requestCode);
        String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant the permissions are also granted to the application, so later permission
        // checks agree with the result being delivered.
        if (granted) {
            grant(names);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void grantOpensPickerRefusalNothing() throws Exception {
        putPicture(Environment.DIRECTORY_DCIM, "c.png", 8, 8, Bitmap.CompressFormat.PNG);
        // Each screen must ask for permission on opening; a refusal must start nothing, while a
        // grant on a fresh instance must lead straight to the picker.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ChangeSizeActivity.class, ChangeCutActivity.class)) {
            Activity refused = Robolectric.buildActivity(screen).setup().get();
            answerPermission(refused, false);
            assertNull(shadowOf(refused).getNextStartedActivityForResult());

            Activity granted = Robolectric.buildActivity(screen).setup().get();
            answerPermission(granted, true);
            pick(granted);
        }
    }

    @Test
    public void cropCustomSizeSavesCentredArea() throws Exception {
        putPicture(Environment.DIRECTORY_DCIM, "d.png", 40, 20, Bitmap.CompressFormat.PNG);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangeCutActivity activity = Robolectric.buildActivity(ChangeCutActivity.class).setup().get();
        pick(activity);

        // ivCuts[1] picks the square ratio: in the 40x20 picture the largest centred 1:1 area is
        // 20x20, which the preview shows, and its icon switches to the pressed drawable.
        activity.ivCuts[1].performClick();
        Bitmap preview = ((BitmapDrawable) activity.rivPhoto.getDrawable()).getBitmap();
        assertEquals(20, preview.getWidth());
        assertEquals(20, preview.getHeight());
        assertEquals(R.drawable.ic_cut_oneone_pressed, shadowOf(activity.ivCuts[1].getDrawable()).getCreatedFromResId());

        // ivCuts[5] opens the custom size dialog; focus moves to the height field before it is
        // typed into, because in the dialog test the focused field is the one an edit comes from.
        activity.ivCuts[5].performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.cropsize_edit_width)).setText("30");
        dialog.findViewById(R.id.cropsize_edit_height).requestFocus();
        ((EditText) dialog.findViewById(R.id.cropsize_edit_height)).setText("10");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A 30x10 area centred in 40x20 starts at ((40-30)/2, (20-10)/2) = (5, 5) and ends at (35,
        // 15).
        assertEquals(new Rect(5, 5, 35, 15), activity.area);

        // The crop save is checked without waiting, so the file must exist as soon as the click
        // returns.
        activity.tvSave.performClick();
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        Bitmap written = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(30, written.getWidth());
        assertEquals(10, written.getHeight());
    }

    @Test
    public void cropWithoutPictureToasts() {
        ChangeCutActivity activity = Robolectric.buildActivity(ChangeCutActivity.class).setup().get();
        activity.tvSave.performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratioAreaIsLargestCentred() {
        // ratioArea fits the largest area of the ratio and centres it: 1:1 in 40x20 is 20x20 from
        // x 10; 4:3 in 30x30 keeps the width of 30, and 30*3/4 = 22.5 must become 22 rows, from y
        // (30-22)/2 = 4 to 26. centerArea centres a fixed 50x40 in 100x80 at (25, 20).
        assertEquals(new Rect(10, 0, 30, 20), ChangeCutActivity.ratioArea(40, 20, 1, 1));
        assertEquals(new Rect(0, 4, 30, 26), ChangeCutActivity.ratioArea(30, 30, 4, 3));
        assertEquals(new Rect(25, 20, 75, 60), ChangeCutActivity.centerArea(100, 80, 50, 40));
    }

    @Test
    public void cropDialogLockedRatioAndRefusals() {
        Activity activity = Robolectric.buildActivity(ChangeCutActivity.class).setup().get();
        final int[] chosen = new int[2];
        CropDialog crop = new CropDialog(activity);
        // With a 3:4 ratio and a 300x400 limit, the locked dialog derives one side from the other:
        // width 300 gives height 300*4/3 = 400, and a focused height of 200 gives width 200*3/4 =
        // 150.
        crop.setRatio(3, 4);
        crop.setMaxSize(300, 400);
        crop.setListener(new CropDialog.CropListener() {
            @Override
            public void onCropSelected(int width, int height) {
                chosen[0] = width;
                chosen[1] = height;
            }
        });
        crop.show();
        crop.lockButton.performClick();
        // Locking switches the button's image to btn_lock_on.
        assertEquals(R.drawable.btn_lock_on, shadowOf(crop.lockButton.getDrawable()).getCreatedFromResId());
        crop.widthEdit.setText("301");
        assertEquals("4", crop.heightEdit.getText().toString());
        crop.widthEdit.setText("300");
        assertEquals("400", crop.heightEdit.getText().toString());
        crop.heightEdit.requestFocus();
        crop.heightEdit.setText("200");
        assertEquals("150", crop.widthEdit.getText().toString());
        // Height 0 makes the locked width 0*3/4 = 0, so OK is refused with the minimum-width
        // toast.
        crop.heightEdit.setText("0");
        crop.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("宽度不能小于 1", ShadowToast.getTextOfLatestToast());

        crop.show();
        crop.widthEdit.setText("300");
        crop.widthEdit.setText("301");
        // Width 301 is over the 300 limit and is refused; chosen still at 0 shows neither refusal
        // reached the listener.
        crop.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("宽度不能大于 300", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chosen[0]);

        crop.show();
        crop.widthEdit.setText("300");
        crop.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the valid width of 300 reaches the listener, together with its locked height of
        // 400.
        assertEquals(300, chosen[0]);
        assertEquals(400, chosen[1]);
    }

    @Test
    public void pickerLeavesOutSmallGifs() throws Exception {
        File png = putPicture(Environment.DIRECTORY_PICTURES, "e.png", 8, 8, Bitmap.CompressFormat.PNG);
        File gif = new File(png.getParentFile(), "f.gif");
        // The GIF is written with the desktop ImageIO, which these JVM-hosted tests can use.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangeFormatActivity activity = Robolectric.buildActivity(ChangeFormatActivity.class).setup().get();
        PickerActivity picker = pick(activity);
        assertEquals(png.getAbsolutePath(), activity.imagePath);
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The grid must list only the PNG, so the picker leaves this 10x10 GIF out.
        assertEquals(1, grid.getAdapter().getCount());

        // Called directly on the same file, filter returns true with a third argument of 10 and
        // false with 1 << 20 (1048576), the first two arguments being equal in both calls.
        assertTrue(new GifSizeFilter(5, 5, 10).filter(activity, gif.getPath(), "image/gif"));
        assertTrue(!new GifSizeFilter(5, 5, 1 << 20).filter(activity, gif.getPath(), "image/gif"));
    }
}
