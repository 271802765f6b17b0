package gartavik.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorFrameParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;

import ml.sdk.core.remote.wrapper.IObjectWrapper;

/**
 * Transaction codes are fixed per method: initialize is 1, detect is 2; the remote side dispatches
 * on them.
 */
public interface ImageSegmentationDecoderDelegate extends IInterface {
    ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel frame, ImageSegmentationOptionsParcel options) throws RemoteException;

    int initialize(IObjectWrapper iObjectWrapper, ImageSegmentationOptionsParcel options) throws RemoteException;

    public abstract static class ImageSegmentationDecoderDelegateStub extends Binder implements ImageSegmentationDecoderDelegate {
        public static ImageSegmentationDecoderDelegate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A same-process object implementing this interface is used directly, skipping
            // marshalling; otherwise calls go through the proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ImageSegmentationDecoderDelegate)) ? new ImageSegmentationDecoderDelegateProxy(iBinder) : (ImageSegmentationDecoderDelegate) queryLocalInterface;
        }

        public static class ImageSegmentationDecoderDelegateProxy implements ImageSegmentationDecoderDelegate {
            public IBinder remote;

            public ImageSegmentationDecoderDelegateProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel frame, ImageSegmentationOptionsParcel options) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate");
                    // Each argument is preceded by a presence flag: 1 followed by its data, or 0
                    // alone for null. The receiver must read them in this same order: bundle,
                    // frame, options.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (frame != null) {
                        obtain.writeInt(1);
                        frame.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (options != null) {
                        obtain.writeInt(1);
                        options.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 is detect; initialize uses 1, so swapping them would call the wrong
                    // method remotely.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    // A leading 0 in the reply means no result and gives null; any other value
                    // means a parcel follows.
                    return obtain2.readInt() != 0 ? ImageSegmentationDetectorParcel.CREATOR.createFromParcel(obtain2) : null;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int initialize(IObjectWrapper iObjectWrapper, ImageSegmentationOptionsParcel options) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate");
                    // A null wrapper is sent as a null binder rather than left out, so the options
                    // flag always sits in the same place.
                    obtain.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
                    if (options != null) {
                        obtain.writeInt(1);
                        options.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    // The result is read only after readException, since a reply that carries an
                    // exception has no result.
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
