// Stands in for the ML host's object wrapper interface: an object handed to a module as a binder.
package ml.sdk.core.remote.wrapper;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
