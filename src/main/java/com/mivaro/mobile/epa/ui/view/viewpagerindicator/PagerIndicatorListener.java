package com.mivaro.mobile.epa.ui.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Declares nothing beyond ViewPager.OnPageChangeListener.
 */
public interface PagerIndicatorListener extends ViewPager.OnPageChangeListener {

}
