package com.mivaro.share.cache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.share.cache2.DiskCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Pattern;

import id.zelory.compressor.Compressor;
import text.CommonUtils2;

public class ShareFileUtils {

    /**
     * Negative sizes leave the compressor without size limits.
     */
    public static void cacheBitmap(Activity activity, Object bitmapObj, String key) throws IOException {
        cacheBitmapLimited(activity, bitmapObj, key, -1, -1);
    }

    /**
     * Caches only when the key has no bitmap yet. The probe bitmap is recycled because only its
     * presence matters.
     */
    public static void cacheBitmapIfAbsent(Activity activity, String url, String key) throws IOException {
        Bitmap bn = DiskCache.get(activity).getBitmap(key);
        boolean existWxImage = (bn != null);
        if (existWxImage) {

            try {
                bn.recycle();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        if (!existWxImage) {
            ShareFileUtils.cacheBitmapLimited(activity, url, key, 500, 400);
        }
    }

    /**
     * bitmapObj may be a Bitmap, a base64 string or a url. Other types, empty strings and
     * undecodable data return without caching. A url is read on the calling thread, and the bitmap
     * is recycled at the end, even one passed in.
     */
    private static void cacheBitmapLimited(Activity activity, Object bitmapObj, String key, int outWidth, int outHeight) throws IOException {
        DiskCache.init(activity, "ACache");

        Bitmap bitmap;
        if (bitmapObj instanceof Bitmap) {
            bitmap = (Bitmap) bitmapObj;
        } else if (bitmapObj instanceof String) {
            String base64 = (String) bitmapObj;
            if (TextUtils.isEmpty(base64)) {
                return;
            }

            boolean isBase64 = false;
            try {
                // Only strings made wholly of padded base64 groups match, so a url, which contains
                // ':', is downloaded instead.
                isBase64 = Pattern.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$", base64);
            } catch (Exception e) {
                // 匹配失败时按链接处理
            }
            if (isBase64) {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else {
                URL url = new URL(base64);
                LogUtils.d("FileUtils","url = "+url);
                InputStream inputStream = url.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
        } else {
            return;
        }
        if (bitmap == null) {
            LogUtils.d("FileUtils","bitmap == null");
            return;
        }


        // The raw bitmap is stored first so that getFile has a file to compress. The compressed
        // result then overwrites it under the same key; if compression throws, the uncompressed
        // entry stays.
        DiskCache.get(activity).putBitmap(key, bitmap);
        File file = DiskCache.get(activity).getFile(key);
        if(file == null){
            LogUtils.d("FileUtils","BitmapCacheUtil.getFile == null");
            bitmap.recycle();
            return;
        }
        // 压缩缓存文件后覆盖原缓存
        Compressor compressor = new Compressor(activity);
        if (outHeight > 0 && outWidth > 0) {
            compressor.setMaxHeight(outHeight);
            compressor.setMaxWidth(outWidth);
        }
        Bitmap picCon = null;
        try {
            picCon =compressor.compressToBitmap(file);
            DiskCache.get(activity).putBitmap(key, picCon);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        bitmap.recycle();

        if(picCon != null){
            picCon.recycle();
        }


    }


    //复制到指定目录
    public static String copyFileToCache(Activity context,String sourceFilePath,String destFile) {
        //外部cache目录
        String destFilePath = context.getExternalCacheDir().getAbsolutePath()+ "/" + destFile;

        // Returns the full path under the external cache dir, or an empty string on any IO error.
        // An existing file there is overwritten.
        try {
            InputStream is = new FileInputStream(sourceFilePath);
            FileOutputStream os = new FileOutputStream(destFilePath);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.close();
            is.close();
        } catch (IOException e) {
            LogUtils.e("FileUtils", CommonUtils2.newBuilderString("IOException = ").append(e.getMessage()).toString());
            return "";
        }


        return destFilePath;
    }

}
