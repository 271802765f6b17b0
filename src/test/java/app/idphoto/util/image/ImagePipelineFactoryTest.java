/*
 * Checks the image pipeline config built by ImagePipelineFactory: the disk cache limits, RGB_565
 * bitmaps with downsampling, and the progressive JPEG policy.
 */
package app.idphoto.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.QualityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePipelineFactoryTest {

    @Test
    public void configCarriesCacheSizesRgb565AndProgressivePolicy() {
        ImagePipelineConfig config = ImagePipelineFactory.getInstance()
                .createConfig(RuntimeEnvironment.getApplication());

        DiskCacheConfig disk = config.getMainDiskCacheConfig();
        // Limits are in bytes: 50, 20 and 8 MiB for the default, low-disk-space and minimum caps.
        assertEquals(50L * 1024 * 1024, disk.getDefaultSizeLimit());
        assertEquals(20L * 1024 * 1024, disk.getLowDiskSpaceSizeLimit());
        assertEquals(8L * 1024 * 1024, disk.getMinimumSizeLimit());
        assertEquals(Bitmap.Config.RGB_565, config.getBitmapConfig());
        assertTrue(config.isDownsampleEnabled());

        ProgressiveJpegConfig progressive = config.getProgressiveJpegConfig();
        // The next scan to decode is two past the last one: 1 gives 3 and 0 gives 2.
        assertEquals(3, progressive.getNextScanNumberToDecode(1));
        assertEquals(2, progressive.getNextScanNumberToDecode(0));
        QualityInfo scan4 = progressive.getQualityInfo(4);
        QualityInfo scan5 = progressive.getQualityInfo(5);
        // Scan 4 is not good enough and scan 5 is; scan 5 reports its scan number as its quality,
        // yet it still falls short of full quality.
        assertFalse(scan4.isOfGoodEnoughQuality());
        assertTrue(scan5.isOfGoodEnoughQuality());
        assertEquals(5, scan5.getQuality());
        assertFalse(scan5.isOfFullQuality());
    }
}
