package com.mivaro.mobile.epa.excharge.common;

import android.view.View;

/**
 * TabCenterScroller 用于滑动indicator样式Tab至中间
 */
class TabCenterScroller implements Runnable {

    final TabPageIndicator indicator;
    final View tabView;

    TabCenterScroller(TabPageIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tabView = tab;
    }

    @Override
    public void run() {
        final int scrollX = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollX, 0);
        indicator.scrollRunnable = null;
    }

}
