package com.mivaro.mobile.epa.transfer2;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Shows a bank logo loaded by Volley. A resource id of 0 means the current image is left as it is.
 */
final class BankImageListener implements ImageLoader.ImageListener {
    final int errorResId;
    final ImageView imageView;
    final String tag;
    final int defaultResId;

    BankImageListener(int errorResId, ImageView imageView, String tag, int defaultResId) {
        this.errorResId = errorResId;
        this.imageView = imageView;
        this.tag = tag;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.errorResId != 0) {
            this.imageView.setImageResource(this.errorResId);
        }

    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean b) {
        // Volley can call this first with no bitmap while loading, so the default image shows
        // until the real one arrives. The tag records the URL that was loaded.
        if (container.getBitmap() != null) {
            imageView.setTag(tag);
            imageView.setImageBitmap(container.getBitmap());
        } else if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        }
    }
}
