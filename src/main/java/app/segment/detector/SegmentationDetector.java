/*
 * Drives the remote segmentation module through a single shared detector. detect loads the module
 * on every call, initializes the remote detector once, builds a frame parcel from the request and
 * hands it to the remote delegate. close clears the initialized flag, destroys the module manager
 * and releases the module. When loading, initialization or the remote call fails, detect returns
 * an empty ImageSegmentationDetectorParcel instead of a result.
 */
package app.segment.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorFrameParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;

import vendor.kit.ml.common.Preconditions;
import vendor.kit.ml.dynamic.wrapper.ObjectWrapper;
import vendor.kit.ml.remote.internal.log.Logger;
import gartavik.ipc.ImageSegmentationDecoderDelegate;
import vendor.kit.ml.app.module.ModuleManager;
import vendor.kit.ml.app.module.ModuleManagerHolder;
import vendor.kit.ml.app.util.helper.loader.ModuleLoader;
import vendor.kit.ml.app.util.helper.loader.ModuleLoaderRegistry;
import vendor.kit.ml.app.analyzer.SegmentRequest;

import java.nio.ByteBuffer;

public class SegmentationDetector {
    public static final String TAG = "a";
    /**
     * Set by detect after a successful initialize and cleared by close; detect, initialize and
     * close all synchronize on this instance.
     */
    public boolean initialized = false;
    public static volatile Object lock = new Object();


    /**
     * The nested holder class is initialized on first access to INSTANCE, so the class loader
     * creates the singleton lazily and exactly once.
     */
    public static final class SingletonHolder {
        public static final SegmentationDetector INSTANCE = new SegmentationDetector();
    }

    public static SegmentationDetector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public SegmentationDetector() {
    }

    public synchronized ImageSegmentationDetectorParcel detect(Context context, Bundle bundle, SegmentRequest request, ImageSegmentationOptionsParcel options) {
        IInterface remoteModule;
        ImageSegmentationDetectorParcel parcel = new ImageSegmentationDetectorParcel();

        if (!loadModule(context)) {
            return parcel;
        }
        // The remote detector is initialized once and reused afterwards
        boolean isInitialized = this.initialized;
        // initialize is only attempted while the flag is false; a negative result leaves it false,
        // so the next detect call retries.
        if (!isInitialized && initialize(context, options) >= 0) {
            isInitialized = true;
        }
        this.initialized = isInitialized;
        if (!this.initialized) {
            return parcel;
        }
        ModuleManager moduleManager = ModuleManagerHolder.getInstance();
        // With no remote module the empty parcel created above is returned; an Exception from the
        // remote call is logged and also yields that empty parcel.
        if ((remoteModule = moduleManager.getRemoteModule()) != null) {
            try {
                ImageSegmentationDetectorFrameParcel frameParcel = buildFrameParcel(request, options);
                parcel = ((ImageSegmentationDecoderDelegate) remoteModule).detect(bundle, frameParcel, options);
            } catch (Exception e) {
                Logger.log(TAG, "detect Exception  e: " + e);
            }
            return parcel;
        }
        return parcel;
    }

    public synchronized int initialize(Context context, ImageSegmentationOptionsParcel options) {
        ModuleManager moduleManager = ModuleManagerHolder.getInstance();

        IInterface remoteModule = moduleManager.getRemoteModule();

        // Returns -1 when there is no module or the call throws; otherwise the remote result is
        // passed back, and detect treats any non-negative value as success.
        if (remoteModule == null) {
            return -1;
        }
        try {

            Context moduleContext = moduleManager.getContext();
            return ((ImageSegmentationDecoderDelegate) remoteModule).initialize(ObjectWrapper.wrap(moduleContext), options);
        } catch (Exception e) {
            Logger.log(TAG, "initial Exception e: " + e);
        } catch (Throwable t) {
            Logger.log(TAG, "initial Throwable e: " + t);
        }
        return -1;
    }

    public static ImageSegmentationDetectorFrameParcel buildFrameParcel(SegmentRequest request, ImageSegmentationOptionsParcel options) {
        byte[] array;
        Bitmap bitmap = request.getBitmap();
        ByteBuffer byteBuffer = request.getByteBuffer();
        // At least one image source is required; when both are set, both are passed on.
        Preconditions.checkArgument(bitmap != null || byteBuffer != null, "bitmap and byteBuffer can't be empty at the same time");
        SegmentRequest.Metadata metadata = request.getMetadata();
        ImageSegmentationDetectorFrameParcel.b_2 builder = new ImageSegmentationDetectorFrameParcel.b_2();
        if (byteBuffer == null) {
            array = null;
        } else {
            // array() needs an accessible backing array, so a direct or read-only buffer makes it
            // throw; inside detect that exception is caught and logged.
            array = byteBuffer.array();
        }
        // Width, height, rotation and format come from the request metadata and are passed through
        // the builder's chained calls.
        return builder.c(array).b(bitmap).g(metadata.getWidth()).e(metadata.getHeight()).f(metadata.getRotation()).d(metadata.getFormat()).a();
    }

    public final boolean loadModule(Context context) {
        ModuleLoader moduleLoader = ModuleLoaderRegistry.getInstance();
        // A missing loader registry entry counts as a failed load, which makes detect return the
        // empty parcel.
        return moduleLoader != null && moduleLoader.load(context, ModuleManagerHolder.getInstance());
    }

    public final void releaseModule(Context context) {
        ModuleLoaderRegistry.getInstance().release(context, ModuleManagerHolder.getInstance());
    }

    /**
     * Destroys the module manager before releasing the loaded module, so the next detect
     * initializes the reloaded module. ImageSegmenter.getInstance calls this on every lookup.
     */
    public synchronized void close(Context context) {
        this.initialized = false;
        ModuleManagerHolder.getInstance().destroy(context);
        releaseModule(context);
    }
}
