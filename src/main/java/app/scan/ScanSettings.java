/*
 * Holds three immutable scan settings with value-based equals and hashCode; DEFAULT is built once
 * from the Builder's defaults of limit 10, count 1 and enabled false.
 */
package app.scan;

import vendor.kit.ml.app.util.helper.ObjectHelper;

public class ScanSettings {
    public static final ScanSettings DEFAULT = new Builder().build();
    public final int count;
    public final boolean enabled;
    public final int limit;

    /**
     * Arguments run limit, count, enabled, which differs from the field declaration order, so
     * callers must pass them positionally in this order.
     */
    public ScanSettings(int limit, int count, boolean enabled) {
        this.limit = limit;
        this.count = count;
        this.enabled = enabled;
    }


    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return ObjectHelper.hash(this.limit, this.count, this.enabled);
    }


    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScanSettings)) {
            return false;
        }

        ScanSettings scanSettings = (ScanSettings) obj;
        if (this.limit != scanSettings.limit || this.count != scanSettings.count || this.enabled != scanSettings.enabled) {
            isEqual = false;
        }
        return isEqual;
    }

    public static class Builder {
        public int limit = 10;
        public int count = 1;
        public boolean enabled = false;

        public ScanSettings build() {
            return new ScanSettings(limit, count, enabled);
        }
    }
}
