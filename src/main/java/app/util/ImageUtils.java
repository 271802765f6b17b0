/*
 * Saves decoded or rendered bitmaps into the shared gallery and builds simple composites. Each
 * save method picks a folder under idcard/result. On Android 11 and above it inserts a MediaStore
 * row with a DCIM-relative path and streams into it; older versions write a file under external
 * storage directly. Both routes then broadcast a media scan and recycle the bitmap on success.
 * saveImage and saveImageAsJpg decode a path and return a status string, saveBitmap takes a bitmap
 * and returns a boolean, and drawGradientBackground and captureView only build new bitmaps.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.ArrayMap;
import android.view.View;

import com.bramerel.idcard.base.MyApplication;
import com.bramerel.idcard.bean.PhotoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 图片相关工具类
 * Saves decoded images to the shared gallery and composes backgrounds.
 */
public class ImageUtils {

    /**
     * Extension names are lower case and have no leading dot.
     */
    public static final List<String> IMAGE_EXTENSIONS
            = Arrays.asList("png", "jpg", "jpeg", "bmp");
    /**
     * Each key is a hex string of leading file bytes and each value an extension name. The static
     * block below fills the map once, when the class loads.
     */
    public static final ArrayMap<String, String> FILE_SIGNATURES = new ArrayMap<String, String>();

    static {
        // 图像文件
        FILE_SIGNATURES.put("FFD8FFE0", "jpg");
        FILE_SIGNATURES.put("89504E47", "png");
        FILE_SIGNATURES.put("424D5A52", "bmp");
    }

    /**
     * path must decode to a bitmap, and the image is saved under idcard/result/other. Of the two
     * status strings, the success one is returned only after the bitmap is written, broadcast and
     * recycled. progress sets JPEG quality only below Android 11; above that the image is stored
     * as PNG, where quality has no effect.
     */
    public static String saveImage(String path, int progress) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        // On Android 11 and above this is the MediaStore-relative folder DCIM; below, it is an
        // absolute external storage path, so basePath means different things in each branch.
        String relativePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.DIRECTORY_DCIM : (Environment.getExternalStorageDirectory() + "");
        String basePath = relativePath + File.separator + "idcard/result/" + "other";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11以上
            ContentResolver resolver = MyApplication.getInstence().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png"); //文件名
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "image"); //描述
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png"); //图片类型
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, basePath);  //存储路径
            // insert or openOutputStream can return null, and the save then fails.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); //执行插入操作
            OutputStream outputStream = null;
            try {
                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri);
                }
                if (outputStream == null) {
                    return "图片保存失败";
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
                //发送广播通知系统相册更新
                MyApplication.getInstence().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                bitmap.recycle();

                return "图片保存成功";
            } catch (IOException e) {
                Logger.logDebug("SaveImg", "创建失败：" + e.getMessage());
                return "图片保存失败";
            }

        } else {
            //android 11以下
            try {
                File dir = new File(basePath); //保存文件路径
                if (!dir.exists()) {//判断文件目录是否存在
                    dir.mkdirs();
                }
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                // Unlike the Android 11+ branch, this writes JPEG at quality progress into a .jpg
                // file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, progress, fos);
                fos.close();
                Uri uri = Uri.fromFile(file); //从文件中创建uri
                //发送广播通知系统相册更新
                MyApplication.getInstence().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                bitmap.recycle();
                return "图片保存成功";
            } catch (IOException e) {
                e.printStackTrace();
                return "图片保存失败";

            }

        }
    }

    /**
     * Same flow and status strings as saveImage, but both branches write JPEG at quality progress,
     * which Bitmap.compress expects to be from 0 to 100.
     */
    public static String saveImageAsJpg(String path, int progress) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        String relativePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.DIRECTORY_DCIM : (Environment.getExternalStorageDirectory() + "");
        String basePath = relativePath + File.separator + "idcard/result/" + "other";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11以上
            ContentResolver resolver = MyApplication.getInstence().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg"); //文件名
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "image"); //描述
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg"); //图片类型
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, basePath);  //存储路径
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); //执行插入操作
            OutputStream outputStream = null;
            try {
                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri);
                }
                if (outputStream == null) {
                    return "图片保存失败";
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, progress, outputStream);
                outputStream.close();
                //发送广播通知系统相册更新
                MyApplication.getInstence().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                bitmap.recycle();

                return "图片保存成功";
            } catch (IOException e) {
                Logger.logDebug("SaveImg", "创建失败：" + e.getMessage());
                return "图片保存失败";
            }

        } else {
            //android 11以下
            try {
                File dir = new File(basePath); //保存文件路径
                if (!dir.exists()) {//判断文件目录是否存在
                    dir.mkdirs();
                }
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, progress, fos);
                fos.close();
                Uri uri = Uri.fromFile(file); //从文件中创建uri
                //发送广播通知系统相册更新
                MyApplication.getInstence().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                bitmap.recycle();
                return "图片保存成功";
            } catch (IOException e) {
                e.printStackTrace();
                return "图片保存失败";

            }

        }
    }

    /**
     * Paints a top-to-bottom gradient from topColor to bottomColor over a new ARGB bitmap the size
     * of bmp, then draws bmp on top. The gradient therefore shows only through bmp's transparent
     * or translucent pixels, and bmp itself is neither changed nor recycled.
     */
    public static Bitmap drawGradientBackground(Bitmap bmp, int topColor, int bottomColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //创建画布的位图（全透明）
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(output);
        //创建渐变
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{topColor, bottomColor});
        //定义渐变区域
        gradientDrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
        //画上渐变
        gradientDrawable.draw(canvas);
        //画上原图片
        canvas.drawBitmap(bmp, 0, 0, paint);

        return output;
    }

    /**
     * 截取控件视图生成bitmap
     */
    public static Bitmap captureView(View v) {
        // createBitmap throws when either side is 0, so the view must have been laid out before
        // this is called.
        Bitmap captureBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);  //创建一个bitmap
        Canvas canvas = new Canvas(captureBitmap);        //创建一个Canvas对象
        // Renders the view's current state, its own background included, into the new bitmap.
        v.draw(canvas);
        return captureBitmap;
    }

    /**
     * 保存bitmap到本地相册
     */
    public static boolean saveBitmap(Bitmap bitmap, Context context, PhotoBean photoBean) {
        // Returns true only after the JPEG is written, the scan is broadcast and the bitmap is
        // recycled, so callers must not draw that bitmap afterwards. False covers a null uri or
        // stream and any IOException.
        String filePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            filePath = Environment.DIRECTORY_DCIM;
        } else {
            filePath = "" + Environment.getExternalStorageDirectory();
        }

        // getName() goes into the path unchanged, so it must be usable as a folder name.
        if (photoBean != null) {//如果不为空，作为证件照的分类目录保存。
            filePath = filePath + "/idcard/result/" + photoBean.getName();
        } else {
            filePath = filePath + "/idcard/result/other";
        }

        //Android 11及以上通过MediaStore保存，以下直接写文件。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver contentResolver = context.getContentResolver();
            String fileName = System.currentTimeMillis() + ".jpg";
            String description = "image";
            // image/jpg matches the .jpg display name and the full-quality JPEG encoding below.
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
                // The direct-file branch mirrors the MediaStore one: a millisecond-stamped .jpg at
                // full quality, then a scan broadcast with a file uri.
                saveFile = new File(dir, System.currentTimeMillis() + ".jpg");
                outputStream = new FileOutputStream(saveFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                Uri destUri = Uri.fromFile(saveFile);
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
