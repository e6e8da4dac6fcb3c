package com.mivaro.mobile.epa.register.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.BitmapUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import text.CommonUtils2;

public class PictureCompressor {

    public static final HashMap<String, String> imageExtensions;
    private static final HashMap<String, String> supportedExtensions;

    static {
        imageExtensions = new HashMap<>();
        imageExtensions.put("", "jpg");
        imageExtensions.put("", "bmp");

        supportedExtensions = new HashMap<>();
        supportedExtensions.put("", "jpg");
        supportedExtensions.put("", "bmp");
        supportedExtensions.put("", "png");
    }

    public static long getBitmapSize(Bitmap bitmap) {

        int sdkInt = Build.VERSION.SDK_INT;
        return bitmap.getByteCount();
    }

    /**
     * Judge if it is a picture file
     */
    public static boolean isImageFile(File f) {

        // Read the first three bytes in accordance with valid bytes
        FileInputStream is = null;
        String code = null;
        try {
            is = new FileInputStream(f);
            byte[] b = new byte[3];
            is.read(b, 0, b.length);
            String fileCode = bytesToHex(b);
            code = fileCode;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return !TextUtils.isEmpty(imageExtensions.get(code));
    }

    public static File compressImage(File file) throws FileNotFoundException {
        int degree = BitmapUtil.readPictureDegree(file.getAbsolutePath());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 480, 800);

        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        if (Math.abs(degree) > 0) {
            bitmap = BitmapUtil.rotaingImageView(degree, bitmap);
        }

        File imageFileFolder = new File(CommonUtils2.appendStoragePath(new StringBuilder(), ""));

        if (!imageFileFolder.exists()) {
            imageFileFolder.mkdirs();
        }

        File mCurrentPhotoFile = new File(imageFileFolder, file.getName());
        FileOutputStream fileOutputStream = new FileOutputStream(mCurrentPhotoFile);
        float size = (float) getBitmapSize(bitmap) / (1024 * 1024);
        if(size>1){
            bitmap.compress(Bitmap.CompressFormat.JPEG,(int)(100/size) , fileOutputStream);
        }else {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
        }
        bitmap.recycle();

        return mCurrentPhotoFile;
    }

    /**
     * bytes turn into hexadecimal
     */
    private static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
