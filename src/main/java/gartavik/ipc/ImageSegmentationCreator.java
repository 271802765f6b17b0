package gartavik.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ImageSegmentationCreator extends IInterface {
    ImageSegmentationDecoderDelegate getDecoderDelegate() throws RemoteException;

    /**
     * Proxy-or-local resolution for the creator binder; its only call hands back a decoder
     * delegate.
     */
    public abstract static class ImageSegmentationCreatorStub extends Binder implements ImageSegmentationCreator {
        public static ImageSegmentationCreator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match the one used on the service side; a same-process object
            // implementing this interface is returned as is, anything else is wrapped in a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ImageSegmentationCreator)) ? new ImageSegmentationCreatorProxy(iBinder) : (ImageSegmentationCreator) queryLocalInterface;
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
                ImageSegmentationDecoderDelegate asInterface;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator");
                    // Code 1 selects getDecoderDelegate; flags 0 make the call synchronous, so the
                    // reply is filled when transact returns.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows an exception written by the remote side before the reply's binder
                    // is read.
                    obtain2.readException();
                    // A null binder in the reply yields a null delegate.
                    asInterface = ImageSegmentationDecoderDelegate.ImageSegmentationDecoderDelegateStub.asInterface(obtain2.readStrongBinder());
                    return asInterface;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
