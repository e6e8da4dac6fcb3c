package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：压缩、缩放、旋转、按 Uri 取文件路径、存取缓存图片。
 */
public final class BitmapUtil {
    private static final String CACHE_DIR = "bitmap_cache";

    private BitmapUtil() {
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        return bitmap2Bytes(bitmap, quality, format, false);
    }

    /** 按质量压缩为字节；recycle 为 true 时压缩后回收原图。bitmap 为空时返回 null。 */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** 从质量 100 起每次降 10 压成 JPEG，直到不超过 maxKb 千字节或质量降到 10。 */
    public static byte[] qualityCompress(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        byte[] bytes = bitmap2Bytes(bitmap, quality, Bitmap.CompressFormat.JPEG);
        while (bytes.length > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes = bitmap2Bytes(bitmap, quality, Bitmap.CompressFormat.JPEG);
        }
        return bytes;
    }

    /** 按比例 scale 缩放。 */
    public static Bitmap zoom(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 照片的 EXIF 旋转角度（0、90、180、270），读不到时为 0。 */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogUtils.logException(e);
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 解码时的采样率：宽高都不小于目标的最大 2 的幂。 */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** Uri 对应的文件路径：file 直接取路径，content 查媒体库。 */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /** 文件不超过 maxMb 兆字节。 */
    public static boolean checkFileSize(File file, int maxMb) {
        return file != null && file.exists() && file.length() <= maxMb * 1024L * 1024L;
    }

    /** 是 JPEG 或 PNG 图片。 */
    public static boolean checkBitmapType(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return "image/jpeg".equals(options.outMimeType) || "image/png".equals(options.outMimeType);
    }

    /** 把图片以 JPEG 存到应用缓存目录下的 name 文件，返回该文件，失败时为 null。 */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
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

    /** 以 key 为名存入缓存，供 getBitmapFromSdcard 取回。 */
    public static File saveBitmapToSdcard(Context context, String key, Bitmap bitmap) {
        if (context == null || bitmap == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return saveBitmap(context.getApplicationContext(), bitmap, key);
    }

    /** 取回 saveBitmapToSdcard 存下的图片，没有时为 null。 */
    public static Bitmap getBitmapFromSdcard(String key) {
        Context context = com.mivaro.mobile.epa.kits.EpaKitsApplication.getInstance();
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        File file = new File(new File(context.getCacheDir(), CACHE_DIR), key);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
