// Stands in for the host's ML service segmentation module (on a phone another program): its
// creator binder answers getDecoderDelegate with the module's one decoder.
package ml.sdk.core.remote.imgseg;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import gartavik.ipc.ImageSegmentationCreator;
import gartavik.ipc.ImageSegmentationDecoderDelegate;

public class RemoteImageSegmentationCreator extends ImageSegmentationCreator.ImageSegmentationCreatorStub {
    static final String DESCRIPTOR = "com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator";

    private final RemoteImageSegmentationDecoder decoder = new RemoteImageSegmentationDecoder();

    @Override
    public ImageSegmentationDecoderDelegate getDecoderDelegate() {
        return decoder;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        reply.writeStrongBinder(getDecoderDelegate().asBinder());
        return true;
    }
}
