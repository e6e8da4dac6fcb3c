package com.mivaro.mobile.epa.ui.carousel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.ui.carousel.base.CarouselBaseView;

/**
 * The carousel placed in layouts: a CarouselBaseView that takes its pager, adapter and indicator
 * from the setters.
 */
public class NormalCarouselView extends CarouselBaseView {

    public NormalCarouselView(Context context) {
        super(context);
    }

    public NormalCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
