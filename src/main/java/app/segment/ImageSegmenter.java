/*
 * Runs image segmentation requests as asynchronous tasks and caches one segmenter per combination
 * of analyzer context key and SegmenterOptions. getInstance looks up or creates the cached
 * instance and then closes the shared SegmentationDetector. segment converts the options to a
 * parcel and schedules the detection, and parseResult turns the returned parcel into a
 * SegmentationResult.
 */
package app.segment;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;

import app.segment.detector.SegmentationDetector;
import vendor.kit.tasks.api.Task;
import vendor.kit.tasks.api.Tasks;
import vendor.kit.ml.app.analyzer.Analyzer;
import vendor.kit.ml.app.analyzer.AnalyzerContext;
import vendor.kit.ml.app.analyzer.SegmentRequest;
import vendor.kit.ml.app.analyzer.cache.key.ModelKey;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ImageSegmenter extends Analyzer<SegmentationResult> {
    public AnalyzerContext config;
    public SegmenterOptions segmenterOptions;
    /**
     * Keyed by context key plus options, so SegmenterOptions equality decides reuse; the shown
     * code only adds entries to this map.
     */
    public static final Map<ModelKey<SegmenterOptions>, ImageSegmenter> instances = new HashMap();

    public ImageSegmenter(AnalyzerContext config, SegmenterOptions segmenterOptions) {
        this.config = config;
        this.segmenterOptions = segmenterOptions;
    }

    public static AnalyzerContext getConfig(ImageSegmenter imageSegmenter) {
        return imageSegmenter.config;
    }

    public static SegmentationResult toResult(ImageSegmentationDetectorParcel parcel, ImageSegmentationOptionsParcel options) {
        return parseResult(parcel, options);
    }
    /**
     * Fields a, b and c of the parcel are passed positionally to the SegmentationResult
     * constructor; options is not read.
     */
    public static SegmentationResult parseResult(ImageSegmentationDetectorParcel parcel, ImageSegmentationOptionsParcel options) {
        byte[] bytes = parcel.a;
        Bitmap bitmap = parcel.b;
        Bitmap mask = parcel.c;
        return new SegmentationResult(bytes, bitmap, mask);
    }

    public static synchronized ImageSegmenter getInstance(AnalyzerContext config, SegmenterOptions segmenterOptions) {
        ImageSegmenter imageSegmenter;
        // A static synchronized method already holds the ImageSegmenter.class monitor, so this
        // block re-enters the same lock.
        synchronized (ImageSegmenter.class) {
            ModelKey<SegmenterOptions> key = ModelKey.of(config.getKey(), segmenterOptions);
            imageSegmenter = instances.get(key);
            if (imageSegmenter == null) {
                imageSegmenter = new ImageSegmenter(config, segmenterOptions);
                instances.put(key, imageSegmenter);
            }
            SegmentationDetector.getInstance().close(config.getContext());
        }
        return imageSegmenter;
    }

    public Task<SegmentationResult> segment(SegmentRequest segmentRequest) {
        segmentRequest.prepare();
        SegmentRequest copied = segmentRequest.copy(false, true);
        // The parcel is built on the calling thread from the options fixed at construction, and
        // both the detector call and the result conversion use this same object.
        final ImageSegmentationOptionsParcel options = new ImageSegmentationOptionsParcel(segmenterOptions.getMode(), segmenterOptions.isEnabled(), segmenterOptions.getType());

        return Tasks.call(new Callable<SegmentationResult>() {
            @Override
            public SegmentationResult call() throws Exception {
                Bundle bundle = getConfig(ImageSegmenter.this).getBundle();
                return toResult(SegmentationDetector.getInstance().detect(getConfig(ImageSegmenter.this).getContext(), bundle, copied, options), options);
            }
        });
    }

}
