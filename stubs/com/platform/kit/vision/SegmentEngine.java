// Stands in for the ML SDK's vision engine: hands out the segmenter for the running app and options.
package com.platform.kit.vision;

import app.segment.ImageSegmenter;
import app.segment.SegmenterOptions;
import vendor.kit.ml.app.analyzer.AnalyzerContext;

public class SegmentEngine {
    private static final SegmentEngine INSTANCE = new SegmentEngine();

    public static SegmentEngine getInstance() {
        return INSTANCE;
    }

    public ImageSegmenter createSegmenter(SegmenterOptions options) {
        return ImageSegmenter.getInstance(AnalyzerContext.getInstance(), options);
    }
}
