package com.mivaro.mobile.epa.register.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;

public class ImageLoadHelper {

    /**
     * Shows the disk-cached bitmap if one exists. Otherwise it shows the placeholder (skipped when
     * defaultDrawable is -1), then fetches the image through Volley and caches the result. An
     * empty url leaves the view unchanged.
     */
    public static void loadImage(final ImageView imageView, final String url, int defaultDrawable) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLruCache imageCache = NetKitApplication.getInstance().getImageLruCache();
        if (imageCache != null) {
            //捕捉oom异常，防止程序崩溃
            try {
                Bitmap bitmap = imageCache.getBitmapFromDiskCache(url);
                if (bitmap != null) {
                    //使用缓存的bitmap
                    imageView.setImageBitmap(bitmap);
                    return;
                }
            } catch (OutOfMemoryError e) {

            }
        }
        if (defaultDrawable != -1) {
            imageView.setImageResource(defaultDrawable);
        }
        VolleyRequestController.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                // Volley's ImageLoader can call back at once with a null bitmap before the image
                // arrives, so a null bitmap is ignored here.
                Bitmap bitmap = imageContainer.getBitmap();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    ImageLruCache imageCache = NetKitApplication.getInstance().getImageLruCache();
                    if (imageCache != null) {
                        imageCache.addBitmapToCache(url, bitmap);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
