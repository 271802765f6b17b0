/*
 * Robolectric tests for getting a spec's photo. On the camera path, the JpegCamera shadow's
 * shutter hands over a prepared JPEG. On the album path, the picker result is fed back with
 * request code 23. Both paths must end by starting ChangeBackColorActivity with the cropped file
 * path in the imagepath extra. Two tests call ImageProcessor.processPhoto directly and check the
 * rotation and cropping arithmetic. Another checks that a write failure toasts and leaves the
 * screen open.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;
import com.telrotec.idphoto.R;
import com.zhihu.matisse.ui.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.util.ImageProcessor;
import app.util.SoundManager;

/** The photo for a spec, taken with the camera or picked from the album, cropped to the spec. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** The camera device: its shutter hands over the JPEG the test made. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Robolectric creates the shadow instance, so the test hands over the bytes through this
         * static field, which must be set before the shutter is tapped.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // Only the JPEG callback is called, synchronously and with a null camera; the shutter
            // and raw callbacks are never called.
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    @Before
    public void audioDevice() {
        // Every media source gets a 100 ms duration and zero preparation delay, so preparing the
        // shutter sound does not fail on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Grants the camera permission up front, so no permission request is needed when the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    private static Bitmap picture(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static CameraActivity open(boolean select) {
        Intent intent = new Intent().putExtra("mainId", 0);
        if (select) {
            // The select extra is added only when true; take() in CustomActivityTest checks that
            // it is absent on the camera path.
            intent.putExtra("select", true);
        }
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /** The ChangeBackColorActivity start that follows the worker thread's result. */
    private static Intent awaitBackColor(Activity activity) throws InterruptedException {
        // Polls up to 500 rounds, idling the main looper and sleeping 10 ms between rounds.
        // getNextStartedActivity removes each intent it returns, so other started screens are
        // passed over. fail throws, so the final return is never reached.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(ChangeBackColorActivity.class.getName())) {
                return next;
            }
            Thread.sleep(10);
        }
        fail("ChangeBackColorActivity not started");
        return null;
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void shutterTakesThePhotoAndCropsItToTheSpec() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture(400, 300).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        JpegCamera.jpeg = jpeg.toByteArray();
        CameraActivity activity = open(false);

        activity.findViewById(R.id.tvTake).performClick();

        Intent next = awaitBackColor(activity);
        // The shutter sound is checked on the static SoundManager.soundPool.
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.takepictrue));
        assertEquals(0, next.getIntExtra("mainId", -1));
        // Spec 0 is 295 x 413 px; the back camera's landscape picture comes out upright.
        Bitmap photo = BitmapFactory.decodeFile(next.getStringExtra("imagepath"));
        // 413 / 295 is about 1.40. A 400 x 300 landscape picture must come out taller than wide,
        // in that ratio within 0.01.
        assertEquals(413f / 295, photo.getHeight() / (float) photo.getWidth(), 0.01);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectPicksFromTheAlbumAndCropsWithoutTurning() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "album.png"))) {
            picture(300, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraActivity activity = open(true);

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(23, request.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        // The first grid item is the one picture written into the public Pictures folder above.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The picker's result code and intent are delivered back to CameraActivity as its activity
        // result.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Bitmap photo = BitmapFactory.decodeFile(awaitBackColor(activity).getStringExtra("imagepath"));
        // There is no turning: the height of 200 is kept and the width is cut to the spec ratio,
        // 200 × 295 / 413 ≈ 142.8, truncated to 142.
        assertEquals(142, photo.getWidth());
        assertEquals(200, photo.getHeight());
    }

    @Test
    public void aPictureThatCannotBeWrittenToastsAndStays() throws Exception {
        // A file where the camera folder belongs: the cropped picture cannot be written.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new File(pictures, "idcard").mkdirs();
        new File(pictures, "idcard/camera").createNewFile();
        CameraActivity activity = open(false);

        activity.findViewById(R.id.tvTake).performClick();

        // Polls up to 500 rounds for any toast, because the failure is reported from the
        // background work.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("照片处理失败，请重试", ShadowToast.getTextOfLatestToast());
        // On failure no next screen starts and the activity is not finishing, so the user stays on
        // the camera screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void processPhotoKeepsThePictureRatioForASpecWithoutPixelSize() throws Exception {
        // The new spec has only a name and no pixel size; it is appended, so its index is size -
        // 1.
        PhotoBean custom = new PhotoBean();
        custom.setName("自定义");
        MyApplication.addPhoto(custom);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(400, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Called with -1 as the second argument and the appended spec's index.
        String path = new ImageProcessor().processPhoto(file.getPath(), -1, MyApplication.getPhotos().size() - 1);

        Bitmap photo = BitmapFactory.decodeFile(path);
        // Without a pixel size the picture keeps its own 400 x 200 size.
        assertEquals(400, photo.getWidth());
        assertEquals(200, photo.getHeight());
    }

    @Test
    public void processPhotoTurnsTheFrontCameraPictureToTheSpecRatio() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(400, 300).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // Spec 3 is 413 x 579 px.
        String path = new ImageProcessor().processPhoto(file.getPath(), 1, 3);

        // The output is written under the app's external Pictures folder, in idcard/camera/.
        assertTrue(path.startsWith(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/idcard/camera/"));
        Bitmap photo = BitmapFactory.decodeFile(path);
        // Turned upright, the 400 x 300 picture becomes 300 x 400. The height of 400 is kept and
        // the width is cut to 400 × 413 / 579 ≈ 285.3, truncated to 285.
        assertEquals(285, photo.getWidth());
        assertEquals(400, photo.getHeight());
    }
}
