package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.bramerel.idcard.bean.PhotoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片相关工具类
 */
public class ImageUtils2 {

    /**
     * 截取控件视图生成bitmap
     */
    public static Bitmap captureView(View v) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1920 view needs 8,294,400 bytes.
        Bitmap captureBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);  //创建一个bitmap
        Canvas canvas = new Canvas(captureBitmap);        //创建一个Canvas对象
        v.draw(canvas);
        return captureBitmap;
    }

    /**
     * 保存bitmap到本地相册
     */
    public static boolean saveBitmap(Bitmap bitmap, Context context, PhotoBean photoBean) {
        String filePath;
        // From Android 11 the path is the relative DCIM folder name that MediaStore expects. Below
        // that, it is an absolute path under external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            filePath = Environment.DIRECTORY_DCIM;
        } else {
            filePath = "" + Environment.getExternalStorageDirectory();
        }

        // For a bean named N, Android 11 and up saves to DCIM/idcard/result/N.
        if (photoBean != null) {//如果不为空，作为证件照的分类目录保存。
            filePath = filePath + "/idcard/result/" + photoBean.getName();
        } else {
            filePath = filePath + "/idcard/result/other";
        }

        //Android 11及以上通过MediaStore保存，以下直接写文件。
        if (Build.VERSION.SDK_INT >= 30) {
            ContentResolver contentResolver = context.getContentResolver();
            // Files are named by the current time in milliseconds.
            String fileName = System.currentTimeMillis() + ".jpg";
            String description = "image";
            String mime_type = "image/jpg";
            String relative_path = filePath;
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mime_type);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relative_path);
            //insertUri 表示文件保存的uri路径
            Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream os = null;
            try {
                if (insertUri != null) {
                    os = contentResolver.openOutputStream(insertUri);
                }
                if (os == null) {
                    return false;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
                //在相册显示
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri));
                // On success the caller's bitmap is recycled, so it must not be drawn or reused
                // after a true return.
                bitmap.recycle();
                return true;
            } catch (IOException e) {
                Logger.logDebug("SaveImg", "创建失败：" + e.getMessage());
                return false;
            }
        } else {
            File dir;
            File saveFile;
            OutputStream outputStream;
            try {
                dir = new File(filePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                saveFile = new File(dir, System.currentTimeMillis() + ".jpg");
                outputStream = new FileOutputStream(saveFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                Uri destUri = Uri.fromFile(saveFile);
                // The file Uri asks the media scanner to index the new file so it shows in the
                // gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
                bitmap.recycle();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only an IOException ends here, and the bitmap is then left unrecycled.
            return false;
        }
    }


}
