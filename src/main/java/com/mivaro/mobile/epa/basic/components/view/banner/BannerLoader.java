package com.mivaro.mobile.epa.basic.components.view.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image of one banner page into its view; path is the item the banner was given.
 */
public abstract class BannerLoader {

    public abstract void loadImage(Context context, Object path, ImageView imageView);
}
