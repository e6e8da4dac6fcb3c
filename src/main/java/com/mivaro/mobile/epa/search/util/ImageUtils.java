package com.mivaro.mobile.epa.search.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;

public class ImageUtils {

    public static void loadImage(final ImageView imageView, final String url, int imageDefault) {
        imageView.setImageResource(imageDefault);
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        ImageLruCache imageLruCache = NetKitApplication.getInstance().getImageLruCache();
        if (imageLruCache != null) {
            try {
                Bitmap bitmap = imageLruCache.getBitmapFromMemCache(url);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
            } catch (OutOfMemoryError ignore) {
            }
        }

        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                Bitmap bitmap = imageContainer.getBitmap();
                if (bitmap != null) {
                    int w = imageView.getMeasuredWidth();
                    int h = imageView.getMeasuredHeight();
                    if (h > 0 && w > 0) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        Matrix matrix = new Matrix();
                        float scaleWidth = ((float) w / width);
                        float scaleHeight = ((float) h / height);

                        matrix.postScale(scaleWidth, scaleHeight);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    }
                    if (imageContainer.getRequestUrl().equals((String) imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                    ImageLruCache imageLruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (imageLruCache != null) {
                        imageLruCache.addBitmapToCache(url, bitmap);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        };
        VolleyRequestController.getInstance().getImageLoader().get(url, listener);
    }
}
