package com.mivaro.webview.share;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;

/**
 * Caches the loaded image under its URL and opens the share dialog.
 */
final class ShareImageListener implements ImageLoader.ImageListener {
    final String imageUrl;
    final ShareBitmapCallback bitmapCallback;

    ShareImageListener(String imgUrl, ShareBitmapCallback callback) {
        imageUrl = imgUrl;
        bitmapCallback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley may first report with no bitmap; the dialog opens only once the image arrives.
        if (bitmap != null) {
            ImageLruCache imageCache = NetKitApplication.getInstance().getImageLruCache();
            if (imageCache != null) {
                imageCache.addBitmapToCache(imageUrl, bitmap);
            }
            // The callback must be a ShareDialogCallback or null; any other type throws here.
            ShareDataHelper.ShareDialogCallback callback = (ShareDataHelper.ShareDialogCallback)bitmapCallback;
            if (callback != null) {
                callback.show(bitmap);
            }
        }
    }
}
