package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

/**
 * banner控制图片样式
 */
class BannerImageListener implements ImageLoader.ImageListener {

    final FastPayGuideFragment fragment;

    BannerImageListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // A null container or bitmap leaves the icon unchanged.
        if (container == null || container.getBitmap() == null) {
            return;
        }
        Bitmap bitmap = container.getBitmap();
        int screenShortSide = DeviceStatisticsUtil.getScreenShortSide();
        // Scales the image to the screen's short side, then trims the height by 5%. For example, a
        // 540x300 bitmap with a 1080 short side gives rate 2 and height 570.
        float rate = screenShortSide / (float) bitmap.getWidth();
        float bitHeight = bitmap.getHeight() * rate * 0.95f;
        ViewGroup.LayoutParams layoutParams = fragment.icon.getLayoutParams();
        layoutParams.width = screenShortSide;
        layoutParams.height = (int) bitHeight;
        fragment.icon.setLayoutParams(layoutParams);
        fragment.icon.setImageBitmap(bitmap);
    }

    /**
     * Load errors are ignored, so the icon keeps its current look.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
