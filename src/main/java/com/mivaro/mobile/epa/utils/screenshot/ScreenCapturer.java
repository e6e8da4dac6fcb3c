package com.mivaro.mobile.epa.utils.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * 截屏类
 */
public class ScreenCapturer {

    Activity activity;

    public ScreenCapturer(Activity activity) {
        this.activity = activity;
    }
    /**
     * 截取当前屏幕
     */
    public Bitmap captureScreen() {
        View cv = activity.getWindow().getDecorView();
        // 设置是否可以进行绘图缓存
        cv.setDrawingCacheEnabled(true);
        // 返回这个缓存视图
        Bitmap cache = cv.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cache, 0, getStatusBarHeight(), cache.getWidth(), cache.getHeight() - getStatusBarHeight(),null,true);
        // 清除view中的缓存
        cv.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 获取statusBar高度
     */
    public int getStatusBarHeight() { // 获得状态栏高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
