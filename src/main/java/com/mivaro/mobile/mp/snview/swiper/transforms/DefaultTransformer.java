package com.mivaro.mobile.mp.snview.swiper.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns the pager's horizontal paging into vertical: each page is moved back over its horizontal
 * slot and placed above or below by its position, so the next page comes up from the bottom.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
