// Stands in for the ML SDK's module manager: holds the remote module's decoder and context while
// the module is loaded.
package vendor.kit.ml.app.module;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import gartavik.ipc.ImageSegmentationCreator;

public class ModuleManager {
    private IInterface remoteModule;
    private Context context;

    /**
     * Takes the module's creator binder and asks it for the decoder the detector talks to.
     */
    public synchronized void attach(Context moduleContext, IBinder creatorBinder) throws RemoteException {
        ImageSegmentationCreator creator = ImageSegmentationCreator.ImageSegmentationCreatorStub.asInterface(creatorBinder);
        this.remoteModule = creator != null ? creator.getDecoderDelegate() : null;
        this.context = moduleContext;
    }

    public synchronized IInterface getRemoteModule() {
        return remoteModule;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized void destroy(Context context) {
        this.remoteModule = null;
        this.context = null;
    }
}
