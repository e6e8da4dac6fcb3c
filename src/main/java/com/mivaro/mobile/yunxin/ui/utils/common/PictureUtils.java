package com.mivaro.mobile.yunxin.ui.utils.common;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 聊天图片：压缩、缩略图、保存与读取
 */
public class PictureUtils {

    private static final String TAG = "PictureUtils";

    /** 发送图片前是否压缩（发送原图时为 false） */
    private static boolean isCompress = true;

    /** 压缩后图片的最大字节数 */
    private static final int MAX_COMPRESSED_BYTES = 200 * 1024;

    public static void setIsCompress(boolean compress) {
        isCompress = compress;
    }

    /**
     * Largest power-of-two sample size that keeps the image at least reqWidth x reqHeight.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap decodeSampled(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Decodes the image at filePath scaled down towards reqWidth x reqHeight and writes it as a
     * PNG named fileName into the image cache; null when the image can't be read or written.
     */
    public static File saveBitMapToFile(String filePath, int reqWidth, int reqHeight, String fileName) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Bitmap bitmap = decodeSampled(filePath, reqWidth, reqHeight);
        if (bitmap == null) {
            return null;
        }
        File file = new File(FilesUtils.networkCacheDirectory(), fileName);
        return saveBitmap(bitmap, file.getAbsolutePath()) ? file : null;
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        OutputStream out = null;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            SuningLog.e(TAG, "_fun#saveBitmap:" + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, "_fun#saveBitmap close:" + e);
                }
            }
        }
    }

    /**
     * How far the photo at path is turned (0, 90, 180 or 270), from its Exif data; 0 when it has
     * none.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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
            SuningLog.e(TAG, "_fun#readPictureDegree:" + e);
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The first frame of the video, or null when it can't be read.
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            SuningLog.e(TAG, "_fun#getVideoThumbnail:" + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#getVideoThumbnail release:" + e);
            }
        }
    }

    /**
     * The name an image url is saved under: its last path segment without the query, or null.
     */
    public static String getPicNameByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        String name = slash == -1 ? path : path.substring(slash + 1);
        return TextUtils.isEmpty(name) ? null : name;
    }

    public static byte[] file2byte(String filePath) {
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            SuningLog.e(TAG, "_fun#file2byte:" + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, "_fun#file2byte close:" + e);
                }
            }
        }
    }

    /**
     * The bytes to upload for the image at filePath: scaled to the screen and JPEG-compressed
     * below MAX_COMPRESSED_BYTES, or the file as it is when compression is off (原图).
     */
    public static byte[] bitmapToString(int screenWidth, int screenHeight, String filePath) {
        if (!isCompress) {
            return file2byte(filePath);
        }
        Bitmap bitmap = decodeSampled(filePath, screenWidth, screenHeight);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_COMPRESSED_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * The file path of an image picked through the document provider, or "" when it has none.
     */
    public static String getAbsoluteImagePathAPIabove19(Uri uri, Activity activity) {
        String selection = null;
        String[] selectionArgs = null;
        Uri contentUri = uri;
        if (DocumentsContract.isDocumentUri(activity, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            selectionArgs = new String[]{split[split.length - 1]};
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getAbsoluteImagePathAPIabove19:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
