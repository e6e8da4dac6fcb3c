package com.mivaro.mobile.epa.etc.ui;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.basic.components.view.banner.BannerLoader;
import com.mivaro.mobile.epa.etc.R;

/**
 * path must be a String, or the cast throws. snetc_banner_one serves as
 * both the loading and the error image.
 */
public class BannerImageLoader extends BannerLoader {
    @Override
    public void loadImage(Context context, Object path, ImageView imageView) {
        // 滚动图片监听图片加载
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                imageView,R.drawable.snetc_banner_one,R.drawable.snetc_banner_one);
        // Uses the shared Volley image loader and its cache.
        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        imageLoader.get((String) path, listener);
    }
}
