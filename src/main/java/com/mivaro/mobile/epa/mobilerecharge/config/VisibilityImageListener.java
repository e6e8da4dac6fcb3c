package com.mivaro.mobile.epa.mobilerecharge.config;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
* 图片展示的类
*
*
*/
final class VisibilityImageListener implements ImageLoader.ImageListener {
    /** Non-zero to hide the image if the request fails */
    final int hideOnError;
    /** Non-zero to hide the image if the response has no bitmap */
    final int hideOnMiss;
    /** The backing ImageView which should have it's image modified by request */
    final ImageView imageView;
    /** The image URL associated with this listener */
    final String url;

    final Context context;

    /**
     * Constructor which sets up the internal data fields for this listener.
     * @param hideOnError Non-zero to hide the image if the request fails
     * @param imageView The backing ImageView which will have it's background set
     * @param url The URL being used as a key for this request
     * @param context Context used to get the resources
     * @param hideOnMiss Non-zero to hide the image if the response has no bitmap
     */
    VisibilityImageListener( int hideOnError, ImageView imageView, String url, Context context, int hideOnMiss ) {
        this.hideOnError = hideOnError;
        this.imageView = imageView;
        this.url = url;
        this.context = context;
        this.hideOnMiss = hideOnMiss;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        // INVISIBLE rather than GONE keeps the view's layout space.
        if( hideOnError != 0 ){
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResponse( final ImageLoader.ImageContainer response, boolean isImmediate ) {
        if ( response.getBitmap() != null ) {
            Object tag = imageView.getTag();
            // A view already tagged with a different non-empty URL keeps its image; responses for
            // other URLs are dropped until the tag changes.
            if(tag != null && tag instanceof String && !TextUtils.isEmpty((String)tag) && !(url.equals(tag))){
                return;
            }
            imageView.setTag(url);
            imageView.setVisibility(View.VISIBLE);
            // The bitmap goes into the background, leaving any image source on the view untouched.
            imageView.setBackground(new BitmapDrawable(context.getResources(), response.getBitmap()));
        } else if( hideOnMiss != 0 ){
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
