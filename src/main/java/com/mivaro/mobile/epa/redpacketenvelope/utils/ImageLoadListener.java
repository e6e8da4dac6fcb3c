package com.mivaro.mobile.epa.redpacketenvelope.utils;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class ImageLoadListener implements ImageLoader.ImageListener {
    final ImageView imageView;
    final String tag;
    final int errorResId;
    final int defaultResId;

    ImageLoadListener(int errorResId, ImageView view, String tag, int defaultResId) {
        this.errorResId = errorResId;
        this.imageView = view;
        this.tag = tag;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An id of 0 means no error image, and the view keeps what it showed.
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
        // Volley's ImageLoader first calls this with a null bitmap when the image is not cached,
        // so defaultResId acts as the placeholder. The tag is set only once a bitmap arrives.
        if (response.getBitmap() != null) {
            imageView.setTag(tag);
            imageView.setImageBitmap(response.getBitmap());
        } else {
            if (defaultResId != 0) {
                imageView.setImageResource(defaultResId);
            }
        }
    }
}
