/*
 * Robolectric tests for the segmentation chain: SegmentEngine builds an ImageSegmenter from
 * SegmenterOptions, segment returns a Task, and its callbacks run on the main looper. Each test
 * starts work off the main thread and then pumps the main looper with idleUntil until the expected
 * callbacks arrive. The tests also check failure delivery through Tasks.call, and that segmenters
 * are cached by equal options. Creating a segmenter has a side effect on the shared
 * SegmentationDetector's initialized flag.
 */
package app.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.segment.detector.SegmentationDetector;
import com.platform.kit.vision.SegmentEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.kit.ml.app.analyzer.SegmentRequest;
import vendor.kit.tasks.api.Task;
import vendor.kit.tasks.api.Tasks;

/** The segmentation chain as the screens join it, its Task delivery and the segmenter cache. */
@RunWith(RobolectricTestRunner.class)
public class ImageSegmenterTest {

    /**
     * Work finishes on another thread and posts its callbacks to the main looper. Each round runs
     * the pending main-looper tasks and then sleeps 5 ms, for up to 500 rounds. The final check is
     * for exactly count items, so an extra delivery fails just like a missing one.
     */
    private static void idleUntil(List<?> delivered, int count) throws InterruptedException {
        for (int i = 0; i < 500 && delivered.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(count, delivered.size());
    }

    @Test
    public void segmentKeepsThePortraitAndClearsTheBackdrop() throws Exception {
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                // The block covers x and y from 6 to 13, an 8 by 8 square. So (6, 13) is its
                // bottom-left pixel and (5, 10) lies just outside it.
                boolean centre = x >= 6 && x < 14 && y >= 6 && y < 14;
                picture.setPixel(x, y, centre ? Color.rgb(150, 40, 30) : Color.rgb(250, 250, 245));
            }
        }
        SegmenterOptions options = new SegmenterOptions.Builder().setMode(0).setEnabled(true).build();
        final List<SegmentationResult> results = new ArrayList<>();
        SegmentEngine.getInstance().createSegmenter(options)
                .segment(new SegmentRequest.Builder().setBitmap(picture).build())
                .addSuccessCallback(result -> {
                    // Fails the test if the success callback runs anywhere other than the main
                    // thread.
                    assertSame(Looper.getMainLooper(), Looper.myLooper());
                    results.add(result);
                })
                .addFailureCallback(e -> fail(e.toString()));
        idleUntil(results, 1);

        Bitmap foreground = results.get(0).getBitmap();
        assertEquals(20, foreground.getWidth());
        assertEquals(Color.rgb(150, 40, 30), foreground.getPixel(10, 10));
        assertEquals(Color.rgb(150, 40, 30), foreground.getPixel(6, 13));
        assertEquals(0, Color.alpha(foreground.getPixel(0, 0)));
        assertEquals(0, Color.alpha(foreground.getPixel(5, 10)));
        assertEquals(0, Color.alpha(foreground.getPixel(19, 19)));

        // The next lookup closes the detector, so the reloaded module is initialized again.
        assertTrue(SegmentationDetector.getInstance().initialized);
        SegmentEngine.getInstance().createSegmenter(options);
        assertFalse(SegmentationDetector.getInstance().initialized);
    }

    @Test
    public void aFailedCallReachesFailureCallbacksOnTheMainThreadAlsoWhenAddedLate() throws Exception {
        final List<Exception> failures = new ArrayList<>();
        // The callable throws a checked IOException; the failure callbacks must receive that same
        // exception type and message.
        Task<String> task = Tasks.<String>call(() -> {
            throw new IOException("no module");
        });
        task.addSuccessCallback(s -> fail("succeeded")).addFailureCallback(e -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            failures.add(e);
        });
        idleUntil(failures, 1);

        // The task has already failed, yet the late callback is posted to the main looper instead
        // of running inline. That is why the count is still 1 right after adding it and reaches 2
        // only after idling.
        task.addFailureCallback(failures::add);
        assertEquals(1, failures.size());
        idleUntil(failures, 2);
        assertTrue(failures.get(1) instanceof IOException);
        assertEquals("no module", failures.get(1).getMessage());
    }

    @Test
    public void segmentersAreCachedByOptions() {
        SegmenterOptions options = new SegmenterOptions.Builder().setMode(0).setEnabled(true).build();
        ImageSegmenter first = SegmentEngine.getInstance().createSegmenter(options);
        // The cache goes by options equality, not identity: a freshly built equal options object
        // gets the same segmenter, while a different mode gets a new one.
        assertSame(first, SegmentEngine.getInstance().createSegmenter(new SegmenterOptions.Builder().setMode(0).setEnabled(true).build()));
        assertNotSame(first, SegmentEngine.getInstance().createSegmenter(new SegmenterOptions.Builder().setMode(1).setEnabled(true).build()));
    }
}
