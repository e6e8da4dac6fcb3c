package com.mivaro.mobile.rechargepaysdk.pay.overlay;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 加载动画UI
 */
public class LoadingOverlay {

    /**
     * 实例对象
     */
    private static LoadingOverlay instance;

    /**
     * 容器布局
     */
    private ViewGroup container;

    /**
     * 加载框布局
     */
    private LinearLayout overlayView;

    /**
     * 私有化构造方法
     */
    private LoadingOverlay() {
    }

    /**
     * 获取此类实例化对象
     */
    public synchronized static LoadingOverlay getInstance() {
        // Created lazily under the class lock, so concurrent callers always get the same instance.
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    /**
     * 隐藏布局
     */
    public void dismiss() {
        // The overlay is removed only when both references are set. The fields are cleared either
        // way, so a second call does nothing.
        if (this.container != null && this.overlayView != null) {
            this.container.removeView(this.overlayView);
        }
        this.container = null;
        this.overlayView = null;
    }
}
