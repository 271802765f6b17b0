/*
 * Builds the Fresco pipeline config: a progressive JPEG policy that decodes every second scan, a
 * main disk cache capped at three sizes tied to free space, RGB_565 bitmaps and downsampling. The
 * singleton holds no state, so each createConfig call returns a new config.
 */
package app.idphoto.util.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;

public class ImagePipelineFactory {

    public static final ImagePipelineFactory instance = new ImagePipelineFactory();

    public static ImagePipelineFactory getInstance() {
        return instance;
    }

    public ImagePipelineConfig createConfig(Context context) {
        // 下一次解码的扫描序号为当前+2，扫描序号>=5时视为质量足够
        ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegConfig() {

            @Override
            public com.facebook.imagepipeline.image.QualityInfo getQualityInfo(int scanNumber) {
                // The third argument is false for every scan, so no scan is ever reported as full
                // quality; only the good-enough flag varies.
                return ImmutableQualityInfo.of(scanNumber, scanNumber >= 5, false);
            }

            @Override
            public int getNextScanNumberToDecode(int scanNumber) {
                // Each call steps by 2. From 1 it goes 3, 5, and from 0 it goes 2, 4, 6 before
                // scanNumber >= 5 holds.
                return scanNumber+2;
            }
        };

        // Sizes are in bytes: 50 × 1024 × 1024 = 52,428,800 normally, then 20 MiB and 8 MiB as
        // free disk space is reported low and very low.
        DiskCacheConfig config = DiskCacheConfig.newBuilder(context)
                .setMaxCacheSize(50 * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(20 * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(8 * 1024 * 1024)
                .build();

        // RGB_565 keeps 2 bytes per pixel and no alpha, half the memory of ARGB_8888, so
        // transparent areas are lost.
        return ImagePipelineConfig.newBuilder(context)
                .setProgressiveJpegConfig(progressiveJpegConfig)
                .setMainDiskCacheConfig(config)
                .setBitmapsConfig(Bitmap.Config.RGB_565)     // Bitmap解码配置
                .setDownsampleEnabled(true)
                .build();
    }
}
