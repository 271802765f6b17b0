/*
 * Holds immutable face-tracking settings (face count and two feature flags) with value-based
 * equals and hashCode; the Builder defaults to one face with classification and landmarks both
 * off.
 */
package app.track;

import java.util.Arrays;

public class TrackerOptions {
    public final boolean classificationEnabled;
    public final int faceCount;
    public final boolean landmarksEnabled;

    /**
     * The two boolean parameters come in the order classification then landmarks, and the compiler
     * cannot catch them swapped.
     */
    public TrackerOptions(int faceCount, boolean classificationEnabled, boolean landmarksEnabled) {
        this.faceCount = faceCount;
        this.classificationEnabled = classificationEnabled;
        this.landmarksEnabled = landmarksEnabled;
    }

    public int hashCode() {
        // Hashes the same three fields that equals compares; the differing argument order only
        // changes the hash value, not its consistency with equals.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.faceCount), Boolean.valueOf(this.landmarksEnabled), Boolean.valueOf(this.classificationEnabled)});
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof TrackerOptions)) {
            return false;
        }
        TrackerOptions trackerOptions = (TrackerOptions) obj;
        if (trackerOptions.faceCount != this.faceCount || trackerOptions.classificationEnabled != this.classificationEnabled || trackerOptions.landmarksEnabled != this.landmarksEnabled) {
            return false;
        }
        return true;
    }

    public static class Builder {
        public boolean classificationEnabled = false;
        public int faceCount = 1;
        public boolean landmarksEnabled = false;

        public TrackerOptions build() {
            return new TrackerOptions(faceCount, classificationEnabled, landmarksEnabled);
        }
    }
}
