package com.mivaro.mobile.epa.redpacket.view.pager;

import android.support.v4.view.ViewPager;

/**
 * Indicators receive ViewPager page changes through this type.
 */
public interface IndicatorCallback extends ViewPager.OnPageChangeListener {
}
