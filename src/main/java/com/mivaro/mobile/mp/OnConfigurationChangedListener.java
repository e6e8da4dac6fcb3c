package com.mivaro.mobile.mp;

import android.content.res.Configuration;

/**
 * @Description 小程序界面屏幕方向监听接口类
 */

public interface OnConfigurationChangedListener {
    /**
     * Receives the new Configuration, whose orientation field gives the screen direction.
     */
    void onConfigurationChanged(Configuration newConfig);
}
