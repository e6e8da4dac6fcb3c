package com.mivaro.mobile.epa.mobilerecharge.config;

import android.content.Context;
import android.widget.ImageView;

/**
 * 通用图片加载组件类
 */
public class ImageLoadHelper {
    /**
     * Declared native, so the implementing library must be loaded before any call.
     */
    public native static void a(Context context, ImageView imageview, String url);

    public native static void a(ImageView imageview, String url);

    public native static void a(ImageView imageview, String url, int errorResId);
}
