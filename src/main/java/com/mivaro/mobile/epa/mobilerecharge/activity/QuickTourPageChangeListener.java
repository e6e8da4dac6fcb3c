package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.support.v4.view.ViewPager;

import com.mivaro.mobile.epa.mobilerecharge.listeners.SpellQuickFragment;

/**
 * Keeps the activity's current page, which gets the back key, in step with the pager.
 */
class QuickTourPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final SpellQuickTourListActivity activity;

    QuickTourPageChangeListener(SpellQuickTourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < activity.fragments.size()) {
            activity.currentFragment = (SpellQuickFragment) activity.fragments.get(position);
        }
    }
}
