// Stands in for the ML SDK's object helpers: a "Name{field=value, ...}" string builder and a hash
// of several values.
package vendor.kit.ml.app.util.helper;

import java.util.Arrays;

public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object.getClass().getSimpleName());
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static final class ToStringHelper {
        private final StringBuilder fields = new StringBuilder();
        private final String name;

        private ToStringHelper(String name) {
            this.name = name;
        }

        public ToStringHelper add(String key, Object value) {
            if (fields.length() > 0) {
                fields.append(", ");
            }
            fields.append(key).append('=').append(value);
            return this;
        }

        @Override
        public String toString() {
            return name + "{" + fields + "}";
        }
    }
}
