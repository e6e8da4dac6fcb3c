package com.mivaro.mobile.epa.ui.carousel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.ui.carousel.base.ViewPagerBaseView;

/**
 * The looping pager of a carousel, made in code or placed in a layout.
 */
public class CarouselViewPager extends ViewPagerBaseView {

    public CarouselViewPager(Context context) {
        super(context, null);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
