package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.support.v4.view.ViewPager;

import com.mivaro.mobile.epa.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

        final FeedbackPhotoViewActivity activity;

        PhotoPageChangeListener(FeedbackPhotoViewActivity a) {
            this.activity = a;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selected dot is turned on and all others off. The loop needs every dotViews
            // entry filled, which holds only when count is at least two.
            for (int i = 0; i < activity.count; i++) {
                if (i == position) {
                    activity.dotViews[i].setBackgroundResource(R.drawable.home_top_view_point_on);
                } else {
                    activity.dotViews[i].setBackgroundResource(R.drawable.home_top_view_point_off);
                }
            }
        }

    }
