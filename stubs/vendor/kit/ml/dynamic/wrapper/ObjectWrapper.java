// Stands in for the ML SDK's object wrapper: carries an object (the module's context) to a module
// in the same process as a binder, and back out of it.
package vendor.kit.ml.dynamic.wrapper;

import android.os.Binder;
import android.os.IBinder;

import ml.sdk.core.remote.wrapper.IObjectWrapper;

public final class ObjectWrapper<T> extends Binder implements IObjectWrapper {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    /**
     * The wrapped object, or null for a binder that is no ObjectWrapper.
     */
    public static Object unwrap(IBinder binder) {
        return binder instanceof ObjectWrapper ? ((ObjectWrapper<?>) binder).wrapped : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
