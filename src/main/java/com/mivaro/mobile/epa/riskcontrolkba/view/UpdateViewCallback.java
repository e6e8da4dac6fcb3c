package com.mivaro.mobile.epa.riskcontrolkba.view;

import android.support.v4.app.Fragment;

/**
 * 描述: 更新UI回调接口
 */
public interface UpdateViewCallback {

    /**
     * 展示 fragment
     *
     * @param fragment  对应 fragment
     * @param tag       fragment 标记
     * @param addToBack 是否加入回退栈
     */
    void showFragment(Fragment fragment, String tag, boolean addToBack);

    /**
     * 更新标题
     *
     * @param showBack 是否显示返回按钮
     * @param text     标题文字
     */
    void updateTitle(boolean showBack, String text);

    /**
     * 显示 loading
     */
    void showLoading();

    /**
     * 隐藏 loading
     */
    void hideLoading();

    /**
     * 是否处于 loading 状态
     *
     * @return loading 状态
     */
    boolean isLoading();
}
