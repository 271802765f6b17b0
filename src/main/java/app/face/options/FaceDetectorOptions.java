/*
 * Holds an immutable set of seven face-detection settings, created either directly through the
 * constructor or through the mutable Builder, whose build copies its current field values. equals,
 * hashCode and toString all cover the same seven fields, so two instances built from identical
 * settings compare equal and can share a hash-based map slot.
 */
package app.face.options;

import vendor.kit.ml.app.util.helper.ObjectHelper;

import java.util.Objects;

public class FaceDetectorOptions {
    public final int keyPointType;
    public final int shapeMode;
    public final int featureType;
    public final int performanceType;
    public final boolean isTracingAllowed;
    public final boolean isMaxSizeFaceOnly;
    public final float minFaceProportion;


    public FaceDetectorOptions(int keyPointType, int shapeMode, int featureType, int performanceType,
                                boolean isTracingAllowed, boolean isMaxSizeFaceOnly,
                                float minFaceProportion) {
        this.keyPointType = keyPointType;
        this.shapeMode = shapeMode;
        this.featureType = featureType;
        this.performanceType = performanceType;
        this.isTracingAllowed = isTracingAllowed;
        this.isMaxSizeFaceOnly = isMaxSizeFaceOnly;
        this.minFaceProportion = minFaceProportion;
    }

    public static class Builder {
        public int keyPointType;
        public int shapeMode;
        public int featureType;
        public int performanceType;
        public boolean isTracingAllowed;
        public boolean isMaxSizeFaceOnly;
        public float minFaceProportion;

        /**
         * Defaults when no field is changed: keyPointType 1, shapeMode 2, featureType 1,
         * performanceType 1, tracing and max-size-only off, minFaceProportion 0.1f.
         */
        public Builder() {
            this.keyPointType = 1;
            this.shapeMode = 2;
            this.featureType = 1;
            this.performanceType = 1;
            this.isTracingAllowed = false;
            this.minFaceProportion = 0.1f;
            this.isMaxSizeFaceOnly = false;
        }

        /**
         * Builder fields are public and are read when build is called, so a builder can be edited
         * and built again to get a second, independent options object.
         */
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this.keyPointType, this.shapeMode, this.featureType,
                    this.performanceType, this.isTracingAllowed, this.isMaxSizeFaceOnly,
                    this.minFaceProportion);
        }
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FaceDetectorOptions)) {
            return false;
        }

        FaceDetectorOptions faceDetectorOptions = (FaceDetectorOptions) obj;
        // The float is compared by its bit pattern rather than with !=, so two NaN values count as
        // equal while 0.0f and -0.0f do not; hashCode hashes the same bits, which keeps the two
        // methods consistent.
        if (Float.floatToIntBits(this.minFaceProportion)
                != Float.floatToIntBits(faceDetectorOptions.minFaceProportion)
                || this.keyPointType != faceDetectorOptions.keyPointType
                || this.shapeMode != faceDetectorOptions.shapeMode
                || this.featureType != faceDetectorOptions.featureType || this.isTracingAllowed != faceDetectorOptions.isTracingAllowed || this.performanceType != faceDetectorOptions.performanceType || this.isMaxSizeFaceOnly != faceDetectorOptions.isMaxSizeFaceOnly) {
            isEqual = false;

        }
        return isEqual;
    }

    public int hashCode() {
        // Each field is boxed and passed to Objects.hash, so the result depends on this argument
        // order; equal objects still get equal hashes because equals checks the same seven values.
        return Objects.hash(Integer.valueOf(Float.floatToIntBits(this.minFaceProportion)),
                Integer.valueOf(this.keyPointType), Integer.valueOf(this.shapeMode),
                Integer.valueOf(this.featureType), Boolean.valueOf(this.isTracingAllowed),
                Boolean.valueOf(this.isMaxSizeFaceOnly), Integer.valueOf(this.performanceType));
    }

    public String toString() {
        return ObjectHelper.toStringHelper(this).add("keyPointType", this.keyPointType).add("shapeMode",
                this.shapeMode).add("featureType", this.featureType).add("performanceType",
                this.performanceType).add("isTracingAllowed",
                this.isTracingAllowed).add("minFaceProportion",
                this.minFaceProportion).add("isMaxSizeFaceOnly",
                this.isMaxSizeFaceOnly).toString();
    }
}
