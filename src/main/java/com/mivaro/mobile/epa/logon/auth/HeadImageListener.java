package com.mivaro.mobile.epa.logon.auth;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;

/**
 * 获得头像
 */

final class HeadImageListener implements ImageLoader.ImageListener {

    /**
     * The view and URL are kept so a loaded bitmap is shown in that view and cached under the same
     * URL that loadHeadImage looks up.
     */
    final ImageView imageView;
    final String imageUrl;

    HeadImageListener(ImageView imageView, String imageUrl) {
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {

        Bitmap new_bmp = container.getBitmap();
        // A null bitmap, as in an immediate callback before loading ends, leaves the placeholder
        // untouched.
        if (null != new_bmp) {

            imageView.setImageBitmap(new_bmp);

            ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
            if (lruCache != null) {
                lruCache.addBitmapToCache(imageUrl, new_bmp);
            }
        }
    }

    /**
     * On error the placeholder from loadHeadImage stays.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
