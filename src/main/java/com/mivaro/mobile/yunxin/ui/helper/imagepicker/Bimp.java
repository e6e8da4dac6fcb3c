package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Bimp {
    /**
     * Static selection list shared across the whole process.
     */
    public static final  ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();   //选择的图片的临时列表
    private static boolean isSendOribinal;


    public static boolean isSendOribinal() {
        return isSendOribinal;
    }


    /**
     * 根据路径获取到bitmap 防止oom
     * @param path   文件路径
     * @return  压缩好的位图
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        // Decodes the image scaled so that both sides are at most 1000 pixels.
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the bounds, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        Bitmap bitmap;
        while (true) {
            // Width and height are halved until both fit. For example, 3000x2000 becomes 750x500
            // at i=2, giving inSampleSize 4.
            if ((options.outWidth >> i <= 1000) && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                break;
            }
            i += 1;
        }
        return bitmap;
    }

    public static void setIsSendOribinal(boolean isOribinal){
        isSendOribinal = isOribinal;
    }


}
