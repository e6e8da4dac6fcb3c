package com.mivaro.mobile.epa.mobilerecharge.view.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The banner pages slide as the pager lays them out; each page is shown at full size and opacity,
 * so a recycled page keeps no earlier transformation.
 */
public class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setTranslationX(0f);
    }
}
