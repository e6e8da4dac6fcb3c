package com.mivaro.mobile.yunxin.ui.view.subscription;

/**
 * function : 当父控件StickLayoutView上头部出现或者隐藏时的回调，在子控件中实现此方法进行相应的处理
 */
public interface OnTitleVisibilityChangeListener {

    /**
     * 头部出现或者隐藏时的回调
     *
     * @param isShowing 头部是否出现
     */
    void onTitleVisibilityChanged(boolean isShowing);

    /**
     * 头部滚动时的回调
     *
     * @param scrollY 滚动位置
     */
    public void onViewScrolled(int scrollY);
}
