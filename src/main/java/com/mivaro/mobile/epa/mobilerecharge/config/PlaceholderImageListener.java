package com.mivaro.mobile.epa.mobilerecharge.config;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley image listener; a zero resource id means keep the current image instead of substituting
 * one.
 */
final class PlaceholderImageListener implements ImageLoader.ImageListener {
    /** Image ResId to be used if the request fails */
    final int errorResId;
    /** The backing ImageView which should have it's image modified by request */
    final ImageView imageView;
    /** The image URL associated with this listener */
    final String url;
    /** Image ResId to be used if the response has no bitmap */
    final int defaultResId;

    /**
     * Constructor which sets up the internal data fields for this listener.
     * @param errorImageResId The image id to be used if the request fails
     * @param imageView The backing ImageView which will have it's image set
     * @param url The URL being used as a key for this request
     * @param defaultResId The image id to be used if the response has no bitmap
     */
    PlaceholderImageListener( int errorImageResId, ImageView imageView, String url,
                              int defaultResId ) {
        this.errorResId = errorImageResId;
        this.imageView = imageView;
        this.url = url;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        if(errorResId != 0) {
            imageView.setImageResource( errorResId );
        }

    }

    @Override
    public void onResponse( final ImageLoader.ImageContainer response, boolean isImmediate ) {

        // Volley may call onResponse at once with a null bitmap while the request is still in
        // flight, so defaultResId also acts as the loading placeholder.
        if ( response.getBitmap() != null ) {
            // The tag is set only when a bitmap is shown.
            imageView.setTag(url);
            imageView.setImageBitmap( response.getBitmap() );
        } else if(defaultResId != 0) {
            imageView.setImageResource( defaultResId );
        }
    }
}
