/*
 * Robolectric tests for the background colour screen, the preview-and-save screen and the print
 * sheet screen. setUp registers a Changes subscriber that counts MessagePhotoChange events and
 * mounts a test media provider. Each test writes a synthetic portrait PNG, launches a screen with
 * intent extras and polls with await until background work lands. It then checks pixels, the next
 * started intent, or the single file saved under DCIM/idcard/result/<folder>. A save is expected
 * to post exactly one MessagePhotoChange.
 */
package com.bramerel.idcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.idcard.bean.MessagePhotoChange;
import com.bytedance.sdk.openadsdk.RewardVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Jobs 9 to 11: background colour, preview at the spec's size and the print sheet. */
@RunWith(RobolectricTestRunner.class)
public class BackColorLookCyTest {

    public static class Changes {
        int count;

        @Subscribe
        public void on(MessagePhotoChange change) {
            count++;
        }
    }

    private final Changes changes = new Changes();

    @Before
    public void setUp() {
        // Mounts PhotoToolsTest.Media under the authority "media" before each test, so content
        // resolver calls for that authority reach a provider inside the test.
        Robolectric.setupContentProvider(PhotoToolsTest.Media.class, "media");
        EventBus.getDefault().register(changes);
    }

    @After
    public void tearDown() {
        // Without this, subscribers from earlier tests would stay registered on the default bus.
        EventBus.getDefault().unregister(changes);
    }

    /** A portrait on a plain backdrop: a dark block in the middle of a white picture. */
    private static File portrait(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The bounds are strict. For 60 x 84 the block spans x 16 to 44 and y 22 to 62, so
                // (2, 2) is backdrop and (30, 42) is inside the block, as the first test checks.
                boolean middle = x > width / 4 && x < width * 3 / 4 && y > height / 4 && y < height * 3 / 4;
                bitmap.setPixel(x, y, middle ? 0xff332211 : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Each round sleeps 10 ms for worker threads and then advances the main looper clock 10 ms, so
     * delayed posts also run. It stops after 500 rounds and then asserts the condition.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** The only file saved into the gallery folder. */
    private static Bitmap savedIn(String folder) {
        // Exactly one file is required in the folder, so a double save or a missing save both fail
        // here.
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/idcard/result/" + folder).listFiles();
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    private static Bitmap segmented(ChangeBackColorActivity activity) {
        try {
            // Reads the private field "bitmap" by reflection; non-null means the segmented picture
            // has arrived. Renaming that field breaks these tests.
            Field field = ChangeBackColorActivity.class.getDeclaredField("bitmap");
            field.setAccessible(true);
            return (Bitmap) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void backColorCutsThePortraitAndHandsTheColourToLook() throws Exception {
        File photo = portrait(60, 84);
        ChangeBackColorActivity activity = Robolectric.buildActivity(ChangeBackColorActivity.class,
                new Intent().putExtra("imagepath", photo.getPath()).putExtra("mainId", 0)).setup().get();

        await(() -> segmented(activity) != null);
        // The corner is transparent and the block's middle is opaque, so the backdrop was cut away
        // and the portrait kept.
        assertEquals(0, Color.alpha(segmented(activity).getPixel(2, 2)));
        assertEquals(255, Color.alpha(segmented(activity).getPixel(30, 42)));
        // Taps the second colour in the list; its value reaches LookActivity as the color extra
        // checked below.
        activity.hlvList.getChildAt(1).performClick();
        // The preview keeps the picture's own width of 60 rather than the view's size.
        assertEquals(60, shown(activity.rivPhoto).getWidth());
        activity.tvSave.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("imagepath"));
        assertEquals(0, next.getIntExtra("mainId", -1));
        assertEquals(0xff428eda, next.getIntExtra("color", 0));
    }

    @Test
    public void backColorWithoutSpecSavesToTheGalleryAfterTheRewardedAd() throws Exception {
        ActivityController<ChangeBackColorActivity> controller = Robolectric.buildActivity(ChangeBackColorActivity.class,
                new Intent().putExtra("imagepath", portrait(60, 84).getPath())).setup();
        ChangeBackColorActivity activity = controller.get();
        await(() -> segmented(activity) != null && shown(activity.rivPhoto) != null);
        activity.hlvList.getChildAt(0).performClick();

        activity.tvSave.performClick();
        // Runs the click's posted work, so that the rewarded ad screen has actually been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), ad.getComponent().getClassName());
        // The ad screen is run while this screen is paused, and the saved file is checked only
        // after the screen resumes.
        controller.pause();
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class, ad).setup().get().isFinishing());
        controller.resume();

        // Just the 60 x 84 picture on its colour: no sides of the view around it.
        Bitmap saved = savedIn("other");
        assertEquals(60, saved.getWidth());
        assertEquals(84, saved.getHeight());
        assertEquals(1, changes.count);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aColourTappedBeforeTheNextPhotoIsCutDrawsNoEarlierPortrait() throws Exception {
        ChangeBackColorActivity activity = Robolectric.buildActivity(ChangeBackColorActivity.class,
                new Intent().putExtra("imagepath", portrait(60, 84).getPath())).setup().get();
        await(() -> segmented(activity) != null);
        File next = new File(RuntimeEnvironment.getApplication().getCacheDir(), "next.png");
        // portrait() always writes portrait.png, so the 40 x 40 picture is moved aside to keep it
        // distinct from the first photo.
        assertTrue(portrait(40, 40).renameTo(next));

        // Request code 23 and the selection-path extra are the same ones the album picker uses in
        // CameraActivityTest.
        activity.onActivityResult(23, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(Collections.singletonList(next.getPath()))));
        activity.hlvList.getChildAt(1).performClick();

        Bitmap shown = shown(activity.rivPhoto);
        // Right after the new result, the cut may not be finished: either nothing is shown yet or
        // the new 40-wide picture, but never the earlier 60-wide one.
        assertTrue(shown == null || shown.getWidth() == 40);
    }

    @Test
    public void backColorWithoutAPictureToasts() {
        ChangeBackColorActivity activity = Robolectric.buildActivity(ChangeBackColorActivity.class).setup().get();

        activity.tvSave.performClick();

        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
    }

    private static LookActivity look() throws Exception {
        LookActivity activity = Robolectric.buildActivity(LookActivity.class, new Intent()
                .putExtra("imagepath", portrait(295, 413).getPath()).putExtra("mainId", 0).putExtra("color", 0xff428eda))
                .setup().get();
        // Waits until the latest dialog is dismissed, a bitmap is shown and the view has been laid
        // out with a non-zero width, so the test acts on a settled screen.
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && shown(activity.saveView) != null
                && activity.saveView.getWidth() > 0);
        return activity;
    }

    @Test
    public void lookSavesThePhotoAtTheSpecSizeIntoTheSpecFolder() throws Exception {
        LookActivity activity = look();
        // Spec 0 is 295 x 413 px, and the screen shows its width with a PX suffix.
        assertEquals("295PX", activity.tv_w.getText().toString());

        activity.tvSaveA.performClick();

        // The folder name is taken from the spec, and the saved file keeps the spec's exact pixel
        // size.
        Bitmap saved = savedIn("一寸");
        assertEquals(295, saved.getWidth());
        assertEquals(413, saved.getHeight());
        assertEquals(1, changes.count);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lookHandsThePhotoToThePrintSheet() throws Exception {
        LookActivity activity = look();

        activity.tvSaveB.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("mainId", -1));
        // The bitmap extra carries a file path that is decoded here, not an in-memory bitmap.
        Bitmap photo = BitmapFactory.decodeFile(next.getStringExtra("bitmap"));
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
    }

    private static CyActivity cy(int mainId, int width, int height) throws Exception {
        CyActivity activity = Robolectric.buildActivity(CyActivity.class, new Intent()
                .putExtra("mainId", mainId).putExtra("bitmap", portrait(width, height).getPath())).setup().get();
        await(() -> shown(activity.ivImage) != null);
        return activity;
    }

    @Test
    public void printSheetHoldsEightCopiesOfAOneInchPhotoAndSaves() throws Exception {
        CyActivity activity = cy(0, 295, 413);

        // For spec 0 the first save layout starts invisible and the first sheet layout is visible.
        assertEquals(View.INVISIBLE, activity.laySave1.getVisibility());
        assertEquals(View.VISIBLE, activity.layA_B_1.getVisibility());
        for (ImageView copy : activity.list1) {
            assertEquals(295, shown(copy).getWidth());
        }
        // Each copy stays 295 wide, while the whole sheet is 1800 x 1200.
        assertEquals(1800, shown(activity.ivImage).getWidth());
        assertEquals(1200, shown(activity.ivImage).getHeight());

        activity.btnSave.performClick();

        assertEquals(1800, savedIn("一寸冲印版").getWidth());
        assertEquals(1, changes.count);
    }

    @Test
    public void printSheetTurnsTheFourCopiesOfALargerPhoto() throws Exception {
        CyActivity activity = cy(2, 390, 567);

        assertEquals(View.INVISIBLE, activity.laySave2.getVisibility());
        // For spec 2 the first save layout is gone entirely, not just hidden.
        assertEquals(View.GONE, activity.laySave1.getVisibility());
        assertEquals(View.VISIBLE, activity.layB_B_1.getVisibility());
        for (ImageView copy : activity.listbig1) {
            // A 390 x 567 photo appears as 567 x 390 in each copy, so every copy is turned a
            // quarter.
            assertEquals(567, shown(copy).getWidth());
            assertEquals(390, shown(copy).getHeight());
        }
        assertNotNull(shown(activity.ivImage));
    }
}
