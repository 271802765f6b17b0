// Stands in for the host's ML service portrait segmentation decoder (on a phone another program).
// A plain stand-in for a portrait on a plain backdrop: pixels close to the colour of the picture's
// border become transparent, the rest stay. The result's b is that foreground; a and c stay empty.
package ml.sdk.core.remote.imgseg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorFrameParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;

import gartavik.ipc.ImageSegmentationDecoderDelegate;
import ml.sdk.core.remote.wrapper.IObjectWrapper;
import vendor.kit.ml.dynamic.wrapper.ObjectWrapper;

public class RemoteImageSegmentationDecoder extends ImageSegmentationDecoderDelegate.ImageSegmentationDecoderDelegateStub {
    static final String DESCRIPTOR = "com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate";
    /** Largest difference in any colour channel that still counts as backdrop. */
    static final int TOLERANCE = 40;

    /** 0 when the module got its context, -1 otherwise. */
    @Override
    public int initialize(IObjectWrapper iObjectWrapper, ImageSegmentationOptionsParcel options) {
        Object wrapped = iObjectWrapper != null ? ObjectWrapper.unwrap(iObjectWrapper.asBinder()) : null;
        return wrapped instanceof Context ? 0 : -1;
    }

    /**
     * Neither the bundle nor the options are read here, so every setting gives the same
     * border-colour cut. The real segmentation module reads the options to choose which results it
     * fills.
     */
    @Override
    public ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel frame, ImageSegmentationOptionsParcel options) {
        ImageSegmentationDetectorParcel result = new ImageSegmentationDetectorParcel();
        Bitmap picture = frame == null ? null : frame.bitmap;
        if (picture == null && frame != null && frame.bytes != null) {
            picture = BitmapFactory.decodeByteArray(frame.bytes, 0, frame.bytes.length);
        }
        if (picture == null || picture.getWidth() == 0 || picture.getHeight() == 0) {
            return result;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        int backdrop = borderColour(pixels, width, height);
        boolean foundPortrait = false;
        for (int i = 0; i < pixels.length; i++) {
            if (isBackdrop(pixels[i], backdrop)) {
                pixels[i] = Color.TRANSPARENT;
            } else {
                foundPortrait = true;
            }
        }
        // A picture that is all backdrop has no portrait: b stays empty.
        if (foundPortrait) {
            Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            foreground.setPixels(pixels, 0, width, 0, 0, width, height);
            result.b = foreground;
        }
        return result;
    }

    /** The mean colour of the picture's outermost rows and columns. */
    static int borderColour(int[] pixels, int width, int height) {
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || y == height - 1 || x == 0 || x == width - 1) {
                    int pixel = pixels[y * width + x];
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
            }
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    static boolean isBackdrop(int pixel, int backdrop) {
        return Math.abs(Color.red(pixel) - Color.red(backdrop)) <= TOLERANCE
                && Math.abs(Color.green(pixel) - Color.green(backdrop)) <= TOLERANCE
                && Math.abs(Color.blue(pixel) - Color.blue(backdrop)) <= TOLERANCE;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Code 1 is initialize, code 2 is detect, with the arguments in the proxy's order. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            IBinder wrapper = data.readStrongBinder();
            ImageSegmentationOptionsParcel options = data.readInt() != 0 ? ImageSegmentationOptionsParcel.CREATOR.createFromParcel(data) : null;
            int status = initialize(wrapper instanceof IObjectWrapper ? (IObjectWrapper) wrapper : null, options);
            reply.writeNoException();
            reply.writeInt(status);
            return true;
        }
        if (code == 2) {
            data.enforceInterface(DESCRIPTOR);
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            ImageSegmentationDetectorFrameParcel frame = data.readInt() != 0 ? ImageSegmentationDetectorFrameParcel.CREATOR.createFromParcel(data) : null;
            ImageSegmentationOptionsParcel options = data.readInt() != 0 ? ImageSegmentationOptionsParcel.CREATOR.createFromParcel(data) : null;
            ImageSegmentationDetectorParcel result = detect(bundle, frame, options);
            reply.writeNoException();
            if (result != null) {
                reply.writeInt(1);
                result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
