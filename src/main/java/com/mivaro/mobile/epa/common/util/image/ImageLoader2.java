package com.mivaro.mobile.epa.common.util.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;

/**
 * Volley image loader over the app's ImageCache: get(url, listener) as Volley has it, and the
 * shorthands that put an image into a view with a placeholder. Images are scaled down so that no
 * side exceeds maxSize.
 */
public class ImageLoader2 extends ImageLoader {

    private final RequestQueue mQueue;
    private final int mMaxSize;
    private com.mivaro.mobile.epa.net.request.cache.ImageCache mCache;

    public ImageLoader2(RequestQueue queue, int maxSize) {
        this(queue, maxSize, new CacheHolder());
    }

    private ImageLoader2(RequestQueue queue, int maxSize, CacheHolder holder) {
        super(queue, holder);
        holder.loader = this;
        mQueue = queue;
        mMaxSize = maxSize;
    }

    /** The cache to use; null uses the shared one (ImageCache.init). */
    public void setImageCache(com.mivaro.mobile.epa.net.request.cache.ImageCache cache) {
        mCache = cache;
    }

    com.mivaro.mobile.epa.net.request.cache.ImageCache cache() {
        return mCache != null ? mCache : com.mivaro.mobile.epa.net.request.cache.ImageCache.getInstance();
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, 0);
    }

    /** Shows placeholderResId (0 for none) until the image arrives, and also when it fails. */
    public void displayImage(String url, ImageView view, int placeholderResId) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholderResId != 0) {
                view.setImageResource(placeholderResId);
            }
            return;
        }
        get(url, getImageListener(view, placeholderResId, placeholderResId), mMaxSize, mMaxSize);
    }

    public void loadImage(String url, ImageView view) {
        displayImage(url, view, 0);
    }

    public void loadImage(String url, ImageView view, int placeholderResId) {
        displayImage(url, view, placeholderResId);
    }

    /** Fetches the image again even when the cache holds it, and keeps the fresh copy. */
    public void loadImageIgnoreCache(final String url, final ImageView view, final int placeholderResId) {
        if (view == null) {
            return;
        }
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setTag(url);
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                com.mivaro.mobile.epa.net.request.cache.ImageCache cache = cache();
                if (cache != null) {
                    cache.putBitmap(url, bitmap);
                }
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }, mMaxSize, mMaxSize, Bitmap.Config.RGB_565, null);
        request.setShouldCache(false);
        mQueue.add(request);
    }

    /** Hands Volley's cache calls on to the loader's current cache. */
    private static final class CacheHolder implements ImageLoader.ImageCache {
        ImageLoader2 loader;

        @Override
        public Bitmap getBitmap(String url) {
            com.mivaro.mobile.epa.net.request.cache.ImageCache cache = loader == null ? null : loader.cache();
            return cache == null ? null : cache.getBitmap(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            com.mivaro.mobile.epa.net.request.cache.ImageCache cache = loader == null ? null : loader.cache();
            if (cache != null) {
                cache.putBitmap(url, bitmap);
            }
        }
    }
}
