package com.mivaro.mobile.epa.redpacketenvelope.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.redpacketenvelope.R;

public class RedEnvelopeHelper {

    /**
     * 页面路由跳转
     */
    public static void gotoPage(Activity context, String target) {
        // PageRouterCallback only logs the router result. Nothing is returned to the caller.
        PageRouterProxy.getInstance().gotoPageRouter(context, target, new PageRouterCallback());

    }

    /**
     * 头像图片加载
     */
    public static void loadImage(ImageView imageView, String urlStr) {
        // A null URL leaves the view unchanged.
        if (urlStr == null) {
            return;
        }
        ImageLoader imageLoader = VolleyRequestController.getInstance().getImageLoader();
        int defaultId = R.drawable.rp_home_headimg_default;
        // The default avatar is used both as the placeholder and as the error image.
        imageLoader.get(urlStr, new ImageLoadListener(defaultId, imageView, urlStr, defaultId));
    }
}
