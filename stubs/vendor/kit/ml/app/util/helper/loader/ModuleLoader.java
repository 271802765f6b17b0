// Stands in for the ML SDK's module loader, which on a phone binds the host's ML service. Here the
// host's segmentation module is the plain stand-in RemoteImageSegmentationCreator.
package vendor.kit.ml.app.util.helper.loader;

import android.content.Context;
import android.os.IBinder;

import ml.sdk.core.remote.imgseg.RemoteImageSegmentationCreator;
import vendor.kit.ml.app.module.ModuleManager;
import vendor.kit.ml.remote.internal.log.Logger;

public class ModuleLoader {
    private IBinder module;

    /**
     * Loads the module once and hands its binder to the manager when the manager has none.
     * Returns whether the manager holds a remote module afterwards.
     */
    public synchronized boolean load(Context context, ModuleManager moduleManager) {
        if (module == null) {
            module = new RemoteImageSegmentationCreator();
        }
        if (moduleManager.getRemoteModule() == null) {
            try {
                moduleManager.attach(context.getApplicationContext(), module);
            } catch (Exception e) {
                Logger.log("ModuleLoader", "load Exception e: " + e);
            }
        }
        return moduleManager.getRemoteModule() != null;
    }

    /**
     * Drops the loaded module; the next load starts it again.
     */
    public synchronized void release(Context context, ModuleManager moduleManager) {
        module = null;
    }
}
