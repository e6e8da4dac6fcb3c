package com.mivaro.mobile.epa.common.util.image;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

/**
 * The app's image loader on the shared request queue; maxSize is the longer screen side.
 */
public class ImageLoaderConfig2 extends ImageLoader2 {

    public ImageLoaderConfig2(Context context, int maxSize) {
        super(VolleyRequestController.getInstance().getRequestQueue(), maxSize);
    }
}
