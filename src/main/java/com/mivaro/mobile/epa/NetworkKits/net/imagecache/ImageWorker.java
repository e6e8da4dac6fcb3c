package com.mivaro.mobile.epa.NetworkKits.net.imagecache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views off the main thread. The view shows the placeholder until its bitmap
 * arrives; a view that has been given another URL in the meantime is left alone.
 */
public abstract class ImageWorker {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected ImageLruCache mImageCache;

    public void setImageCache(ImageLruCache imageCache) {
        mImageCache = imageCache;
    }

    /**
     * Loads the image from the network even when the cache holds it, and stores the fresh copy.
     */
    public void loadImageIgnoreCache(final String url, final ImageView imageView, int placeholderResId) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(placeholderResId);
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = processBitmap(url);
                if (bitmap == null) {
                    return;
                }
                if (mImageCache != null) {
                    mImageCache.addBitmapToCache(url, bitmap);
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches and decodes the image of url; null when that fails. Runs off the main thread.
     */
    protected abstract Bitmap processBitmap(String url);
}
