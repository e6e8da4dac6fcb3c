package com.mivaro.mobile.epa.excharge.common;

import android.support.v4.view.ViewPager;

/**
 * viewPager滑动回调标签 用于滑动标识
 */

public interface CashierPageListener extends ViewPager.OnPageChangeListener {

}
