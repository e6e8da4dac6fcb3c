package com.mivaro.mobile.epa.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.net.request.cache.ImageCache;

/**
 * Shows the loaded bitmap and stores it in the app image cache under url. Errors leave the view
 * unchanged.
 */
final class ImageLoadListener implements ImageLoader.ImageListener {
    final ImageView imageView;
    final String url;

    ImageLoadListener(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        Bitmap bitmap = container.getBitmap();
        // Volley can first call this with a null bitmap while the load is pending. Null is skipped
        // so only a real image is shown and cached.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            ImageCache cache = EPApp.instance.getImageCache();
            if (cache != null) {
                cache.putBitmap(this.url, bitmap);
            }
        }

    }
}
