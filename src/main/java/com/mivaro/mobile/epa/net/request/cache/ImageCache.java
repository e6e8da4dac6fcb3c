package com.mivaro.mobile.epa.net.request.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;

/**
 * The app's image cache (memory, then files under the cache folder), keyed by image URL, as the
 * image loaders and the screens that read it directly use it.
 */
public class ImageCache implements ImageLoader.ImageCache {

    private static ImageCache sInstance;

    private final ImageLruCache mCache;

    private ImageCache(ImageLruCache cache) {
        mCache = cache;
    }

    /**
     * The shared cache, with its files in the cache folder's sub-folder dirName; made on the first
     * call, later calls return it.
     */
    public static synchronized ImageCache init(Context context, String dirName) {
        if (sInstance == null) {
            sInstance = new ImageCache(ImageLruCache.findOrCreateCache(context, dirName));
        }
        return sInstance;
    }

    /** The shared cache, or null before init. */
    public static synchronized ImageCache getInstance() {
        return sInstance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.getBitmapFromDiskCache(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.addBitmapToCache(url, bitmap);
    }

    public Bitmap get(String url) {
        return getBitmap(url);
    }

    public void put(String url, Bitmap bitmap) {
        putBitmap(url, bitmap);
    }

    public Bitmap getBitmapFromMemCache(String url) {
        return mCache.getBitmapFromMemCache(url);
    }

    public Bitmap getBitmapFromMemory(String url) {
        return getBitmapFromMemCache(url);
    }

    /** From memory or, failing that, from its file. */
    public Bitmap getBitmapFromDiskCache(String url) {
        return mCache.getBitmapFromDiskCache(url);
    }

    public Bitmap getBitmapFromDisk(String url) {
        return getBitmapFromDiskCache(url);
    }

    public void clearMemory() {
        mCache.clearMemory();
    }
}
