package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.pay.common.banner.BannerPager;

/**
 * Keeps the indicator's current page in step with the pager.
 */
class BannerPageChangeListener implements BannerPager.OnPageChangeListener {
    final QuickAddCardDialog dialog;

    BannerPageChangeListener(QuickAddCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.bannerIndicator.setCurrentPage(position);
    }
}
