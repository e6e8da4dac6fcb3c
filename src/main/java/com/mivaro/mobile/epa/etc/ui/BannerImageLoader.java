package com.mivaro.mobile.epa.etc.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.basic.components.view.banner.BannerImageLoaderBase;
import com.mivaro.mobile.epa.etc.R;

/**
 * path must be a String and imageView an ImageView, or the casts throw. snetc_banner_one serves as
 * both the loading and the error image.
 */
public class BannerImageLoader extends BannerImageLoaderBase {
    @Override
    public void displayBanner(Context context, Object path, View imageView) {
        // 滚动图片监听图片加载
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                (ImageView) imageView,R.drawable.snetc_banner_one,R.drawable.snetc_banner_one);
        // Uses the shared Volley image loader and its cache.
        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        imageLoader.get((String) path, listener);
    }
}
