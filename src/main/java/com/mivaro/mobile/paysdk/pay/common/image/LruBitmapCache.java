package com.mivaro.mobile.paysdk.pay.common.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruBitmapCache implements ImageLoader.ImageCache{

    private LruCache<String, Bitmap> bitmapCache;

    public LruBitmapCache() {
        int maxSize = 10 * 1024 * 1024;
        bitmapCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }


    @Override
    public Bitmap getBitmap(String s) {
        return bitmapCache.get(s);
    }

    @Override
    public void putBitmap(String s, Bitmap bitmap) {
        bitmapCache.put(s, bitmap);
    }
}
