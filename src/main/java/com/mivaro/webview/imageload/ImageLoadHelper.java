/*
 * Shows an image from a URL in an ImageView, trying the shared memory cache, then the disk cache,
 * then a Volley ImageLoader request. Before loading, the view's tag is set to the URL. A late
 * network response is then applied only if the view has not since been asked to show another URL.
 * Bitmaps that arrive from the network are added back to the cache.
 */
package com.mivaro.webview.imageload;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;

/**
 * 图片加载等
 */
public class ImageLoadHelper {
    /**
     * A defaultResId of -1 means no placeholder; in that case an empty or null url leaves the view
     * unchanged.
     */
    public static void loadImage(final ImageView imageView, final String url, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            if (defaultResId != -1) {
                imageView.setImageResource(defaultResId);
            }
            return;
        }

        // 注意：Tag和Listener对应，具体是和final的imageView绑定
        imageView.setTag(url);

        // 先去内存去查找，如果没有，再到磁盘缓存去取
        ImageLruCache imageLruCache = NetKitApplication.getInstance().getImageLruCache();
        if (null != imageLruCache) {
            try {
                Bitmap bitmap = imageLruCache.getBitmapFromMemCache(url);
                if (null == bitmap) {
                    bitmap = imageLruCache.getBitmapFromDiskCache(url);
                }
                if (null != bitmap) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
            } catch (OutOfMemoryError ignored) {
            }
        }

        // The placeholder is shown only while a network request runs; cache hits have already
        // returned.
        if (defaultResId != -1) {
            imageView.setImageResource(defaultResId);
        }
        VolleyRequestController.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // 暂时不处理
            }

            /**
             *
             * @param isImmediate 是否是异步加载；false是异步加载，true:则说明不是异步加载
             */
            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                // Volley can call back without a bitmap, so only a non-null bitmap is used or
                // cached.
                Bitmap bitmap = container.getBitmap();
                if (null != bitmap) {
                    Object tag = imageView.getTag();
                    // Example: if the view is rebound from url A to url B before A arrives, the
                    // tag is B, so A's bitmap is not shown but is still cached.
                    if (tag != null && tag instanceof String && TextUtils.equals((String) tag, url)) {
                        imageView.setImageBitmap(bitmap);
                    }
                    ImageLruCache imageLruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (null != imageLruCache) {
                        imageLruCache.addBitmapToCache(url, bitmap);
                    }
                }
            }
        });
    }
}
