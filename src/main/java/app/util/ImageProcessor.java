/*
 * Turns a camera capture on disk into a cropped, turned JPEG file. processPhoto decodes a
 * downsampled copy and builds a rotation from the EXIF degree, mirrored as well for camera 1. It
 * then crops the image to the aspect ratio of the chosen photo spec and hands the result to
 * saveBitmap. calculateInSampleSize feeds the decode and getExifDegree feeds the transform, and
 * whether a rotation was set decides how the crop is measured. When position is non-negative, the
 * spec comes from the application's shared photo list and the crop is saved only if ImageValidator
 * accepts it.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageProcessor {

    public String processPhoto(String imgPath, int mCameraId, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, so the sample size is chosen without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        // stays 0 unless one of the known camera ids applied the exif degree
        int appliedDegree = 0;
        options.inJustDecodeBounds = false;
        // The second pass decodes a subsampled bitmap sized near 800 px; see
        // calculateInSampleSize.
        options.inSampleSize = calculateInSampleSize(options, 800, 800);
        Logger.logError("inSampleSize:", options.inSampleSize + "");
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);

        Matrix matrix = new Matrix();
        int degree = getExifDegree(imgPath);
        Logger.logError("222" + "degree:", degree + "");
        // getExifDegree returns only 90, 180 or 270, so appliedDegree ends up nonzero exactly when
        // mCameraId is 0 or 1. Any other id leaves the matrix as identity.
        if (mCameraId == 1) {
            Logger.logError("222" + "mCameraId", "1");
            // Camera 1 output is mirrored left to right before the 90 degree turn.
            matrix.postScale(-1f, 1f);
            matrix.postRotate(90);
            appliedDegree = degree;
        } else if (mCameraId == 0) {
            Logger.logError("222" + "mCameraId", "0");
            if (degree == 90 || degree == 180){
                matrix.postRotate(90);
            }else{
                matrix.postRotate(360 - degree);
            }
            appliedDegree = degree;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap croppedBitmap = null;
        // This is the target height/width ratio. Without a spec it defaults to the bitmap's own
        // ratio, which keeps the whole frame when there is no rotation.
        float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
        if (position >= 0) {
            PhotoBean photoBean = MyApplication.getPhotos().get(position);
            // position must be a valid index into the shared list. A spec with px_h of 0 or less
            // keeps the bitmap's ratio.
            if (photoBean.getPx_h() > 0) {
                ratio = (float) photoBean.getPx_h() / (float) photoBean.getPx_w();
            }
        }
        // A 90 degree turn makes the crop's width the output height, so the source crop needs
        // width/height equal to ratio. Example: 800x600 bitmap with ratio 1.4 gives 600*1.4=840,
        // which exceeds 800. So newHeight=571 and top=14, and the 800x571 crop turns into 571x800.
        if (appliedDegree != 0) {
            float scaledHeight = height * ratio;
            if (scaledHeight > width) {
                int newHeight = (int) (width / ratio);
                int top = (height - newHeight) / 2;
                croppedBitmap = Bitmap.createBitmap(bitmap, 0, top, width, newHeight, matrix, true);
            } else {
                int newWidth = (int) (scaledHeight);
                int left = (width - newWidth) / 2;
                croppedBitmap = Bitmap.createBitmap(bitmap, left, 0, newWidth, height, matrix, true);
            }
        } else {
            // Without rotation the crop keeps height/width equal to ratio. Example: 600x800 bitmap
            // with ratio 1.4 gives 600*1.4=840, which exceeds 800. So newWidth=571 and left=14,
            // giving a 571x800 crop.
            float scaledWidth = width * ratio;
            if (scaledWidth > height) {
                int newWidth = (int) (height / ratio);
                int left = (width - newWidth) / 2;
                croppedBitmap = Bitmap.createBitmap(bitmap, left, 0, newWidth, height, matrix, true);
            } else {
                int newHeight = (int) (scaledWidth);
                int top = (height - newHeight) / 2;
                croppedBitmap = Bitmap.createBitmap(bitmap, 0, top, width, newHeight, matrix, true);
            }
        }
        if (position >= 0) {

            // When ImageValidator.validate returns null, the crop is not saved and "" is returned
            // in place of a path.
            if (ImageValidator.validate(croppedBitmap) == null) {
                return "";
            } else {
                return saveBitmap(croppedBitmap);
            }
        } else {
            return saveBitmap(croppedBitmap);
        }

    }


    /**
     * Raises the divisor by one while both scaled sides still exceed the request, so at least one
     * side ends at or below it. Example: 3000x4000 against 800x800 gives 1500x2000 at 2 and
     * 1000x1333 at 3, while 4 makes the width 750, so 4 is returned. A 1000x700 image returns 1
     * because its height is already within bounds.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //如果图的尺寸超过预期尺寸，才需要进行缩放
        if (height > reqHeight || width > reqWidth) {
            while ((width / inSampleSize) > reqWidth && (height / inSampleSize) > reqHeight) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns a copy made through an identity matrix and recycles the input, so callers must use
     * only the returned bitmap afterwards.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, String save_path) {
        Matrix matrix = new Matrix();
        // the degree is read, but the matrix is left unrotated
        getExifDegree(save_path);

        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return bmp;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270. A tag matching no case, or a failed read,
     * keeps the starting 90, so 0 is never returned.
     */
    public int getExifDegree(String imagePath) {
        int degree = 90;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Writes a full-quality JPEG to the app-specific Pictures directory under idcard/camera. It
     * returns the file path, or "" when opening or writing the file throws.
     */
    public String saveBitmap(Bitmap bitmap) {
        Logger.logError("saveBitmap", "保存图片");
        File appDir = new File(MyApplication.getInstence().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/idcard/camera");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current millisecond count plus save, with no extension. An existing file
        // of that name is deleted first.
        String fileName = System.currentTimeMillis() + "save";
        File file = new File(appDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Logger.logError("TAG", "已经保存");
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

}
