package com.mivaro.webview.bank.activity;

import android.support.v4.view.ViewPager;

import com.mivaro.webview.R;

/**
 * Moves the highlighted dot of the preview to the page on show. With fewer than two pictures no
 * dot was made, so nothing changes.
 */
class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    private final PreviewPhotoActivity activity;

    PreviewPageChangeListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.count < 2) {
            return;
        }
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[i].setBackgroundResource(i == position ? R.drawable.web_preview_point_on
                    : R.drawable.web_preview_point_off);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
