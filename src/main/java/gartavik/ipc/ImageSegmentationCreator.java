/*
 * Gives a caller a handle on a remote creator service and asks it, over Binder, for a decoder
 * delegate. asInterface resolves an IBinder either to the in-process implementation or to a proxy.
 * The proxy's getDecoderDelegate sends one synchronous transaction and turns the returned binder
 * into a decoder delegate through that interface's own asInterface.
 */
package gartavik.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ImageSegmentationCreator extends IInterface {
    ImageSegmentationDecoderDelegate getDecoderDelegate() throws RemoteException;

    public abstract static class ImageSegmentationCreatorStub extends Binder implements ImageSegmentationCreator {
        public static ImageSegmentationCreator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator");
            // A local object registered under the descriptor but not implementing this interface
            // still gets a proxy, so the cast never fails.
            return (localInterface == null || !(localInterface instanceof ImageSegmentationCreator)) ? new ImageSegmentationCreatorProxy(iBinder) : (ImageSegmentationCreator) localInterface;
        }

        public static class ImageSegmentationCreatorProxy implements ImageSegmentationCreator {
            public IBinder remote;

            public ImageSegmentationCreatorProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public ImageSegmentationDecoderDelegate getDecoderDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator");
                    // Transaction code 1 with flags 0 is a blocking call, so the reply is filled
                    // before transact returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, before any result is
                    // read.
                    reply.readException();
                    return ImageSegmentationDecoderDelegate.ImageSegmentationDecoderDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
