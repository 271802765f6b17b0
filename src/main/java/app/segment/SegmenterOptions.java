/*
 * Holds immutable segmentation settings (mode, enabled, type) whose equals and hashCode let it
 * serve as part of ImageSegmenter's cache key; the Builder starts from mode 0, disabled and type
 * 0.
 */
package app.segment;

import java.util.Arrays;

public class SegmenterOptions {
    public final boolean enabled;
    public final int mode;
    public final int type;

    public SegmenterOptions(int mode, boolean enabled, int type) {
        this.mode = mode;
        this.enabled = enabled;
        this.type = type;
    }

    public int getMode() {
        return this.mode;
    }

    public int getType() {
        return this.type;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int hashCode() {
        // Hashes the same three values that equals compares, so equal options map to the same
        // cached segmenter.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.mode), Boolean.valueOf(this.enabled), Integer.valueOf(this.type)});
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof SegmenterOptions)) {
            return false;
        }
        SegmenterOptions segmenterOptions = (SegmenterOptions) obj;
        if (segmenterOptions.mode == this.mode && segmenterOptions.enabled == this.enabled && segmenterOptions.type == this.type) {
            return true;
        }
        return false;
    }

    /**
     * There is no setter for type, so build passes 0 unless the public type field is assigned
     * directly.
     */
    public static class Builder {
        public boolean enabled;
        public int mode;
        public int type;

        public Builder() {
            this.enabled = false;
            this.mode = 0;
            this.type = 0;
        }

        public SegmenterOptions build() {
            return new SegmenterOptions(this.mode, this.enabled, this.type);
        }

        /**
         * Each setter returns this builder so calls can be chained before build.
         */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
