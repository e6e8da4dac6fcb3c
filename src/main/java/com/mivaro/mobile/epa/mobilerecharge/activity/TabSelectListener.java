package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.mobilerecharge.view.PagerSlidingTabStrip;

/**
 * A tapped price tab turns the pager to its page.
 */
class TabSelectListener implements PagerSlidingTabStrip.OnTabClickListener {
    private final SpellQuickTourListActivity activity;

    TabSelectListener(SpellQuickTourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
