package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paymentcode.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：缩放、加中心 logo、生成二维码、按 Uri 取文件、存图到缓存或相册。
 */
public final class BitmapUtil2 {

    private BitmapUtil2() {
    }

    /** 按比例缩放。 */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 缩放到给定宽高。 */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** 在码图中央画上 logo；任一为空时原样返回码图。 */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null || logo == null) {
            return src;
        }
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(logo, (src.getWidth() - logo.getWidth()) / 2f, (src.getHeight() - logo.getHeight()) / 2f, null);
        return result;
    }

    /** 把 content 编成 size 见方的二维码，并以 key 存入缓存。 */
    public static Bitmap createQrCode(Context context, String key, String content, int size) {
        Bitmap bitmap = BarcodeEncoder.encodeQrCode(content, size, size);
        if (bitmap != null) {
            BitmapUtil.saveBitmapToSdcard(context, key, bitmap);
        }
        return bitmap;
    }

    /** Uri 指向的图片文件。 */
    public static File getFileFromUri(Context context, Uri uri) {
        return new File(BitmapUtil.getPath(context, uri));
    }

    /** 存为应用缓存目录下的 name 文件，失败时为 null。 */
    public static File saveBitmapToFile(String name, Bitmap bitmap, Bitmap.CompressFormat format) {
        Context context = EpaKitsApplication.getInstance();
        if (context == null || bitmap == null) {
            return null;
        }
        return write(new File(context.getCacheDir(), name), bitmap, format);
    }

    /** 存到相册（图片目录）下的 name.jpg，并通知媒体库；失败时为 null。 */
    public static File saveBitmap(String name, Bitmap bitmap) {
        Context context = EpaKitsApplication.getInstance();
        if (context == null || bitmap == null) {
            return null;
        }
        File file = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name + ".jpg"),
                bitmap, Bitmap.CompressFormat.JPEG);
        if (file == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            file = write(new File(dir, name + ".jpg"), bitmap, Bitmap.CompressFormat.JPEG);
        }
        if (file != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    private static File write(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
