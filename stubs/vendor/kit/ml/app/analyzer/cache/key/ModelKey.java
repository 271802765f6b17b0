// Stands in for the ML SDK's cache key: an app key with the analyzer's options; equal parts give
// equal keys.
package vendor.kit.ml.app.analyzer.cache.key;

import java.util.Arrays;

public final class ModelKey<T> {
    private final String key;
    private final T options;

    private ModelKey(String key, T options) {
        this.key = key;
        this.options = options;
    }

    public static <T> ModelKey<T> of(String key, T options) {
        return new ModelKey<>(key, options);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ModelKey)) {
            return false;
        }
        ModelKey<?> other = (ModelKey<?>) obj;
        return equal(key, other.key) && equal(options, other.options);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{key, options});
    }
}
