/*
 * Client side of a remote segmentation decoder. initialize sends a wrapped object and options
 * under transaction code 1 and returns the int the service replies with. detect sends a bundle, a
 * frame and options under code 2 and returns the result parcel or null. Instances come from
 * asInterface, which returns the in-process implementation when the binder is local and otherwise
 * wraps it in a proxy. Each parcelable argument is written as an int presence flag followed by its
 * body, so the service must read the flags in the same order.
 */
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

public interface ImageSegmentationDecoderDelegate extends IInterface {
    ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel frame, ImageSegmentationOptionsParcel options) throws RemoteException;

    int initialize(IObjectWrapper iObjectWrapper, ImageSegmentationOptionsParcel options) throws RemoteException;

    public abstract static class ImageSegmentationDecoderDelegateStub extends Binder implements ImageSegmentationDecoderDelegate {
        public static ImageSegmentationDecoderDelegate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate");
            // The instanceof check means a local object of some other interface under this
            // descriptor is wrapped as a proxy instead of cast.
            return (localInterface == null || !(localInterface instanceof ImageSegmentationDecoderDelegate)) ? new ImageSegmentationDecoderDelegateProxy(iBinder) : (ImageSegmentationDecoderDelegate) localInterface;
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
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate");
                    // Presence flag 1 then the bundle's own encoding, or 0 alone for null; the
                    // three arguments follow in declaration order: bundle, frame, options.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (frame != null) {
                        data.writeInt(1);
                        frame.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 2 selects detect and initialize uses code 1, so codes are numbered per
                    // interface and do not refer to the creator's code 1.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The reply mirrors the request encoding: a nonzero int means a result parcel
                    // follows, and zero means the service returned null.
                    return reply.readInt() != 0 ? ImageSegmentationDetectorParcel.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int initialize(IObjectWrapper iObjectWrapper, ImageSegmentationOptionsParcel options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate");
                    // A null wrapper is sent as a null binder rather than with a presence flag, so
                    // the options flag follows directly.
                    data.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The int is read only after readException, so a remote failure surfaces as an
                    // exception and never as a return value.
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled in finally, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
