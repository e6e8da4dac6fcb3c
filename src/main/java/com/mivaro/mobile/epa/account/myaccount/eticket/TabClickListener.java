package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.view.View;

import com.mivaro.mobile.epa.R;

/**
 * Tab clicks switch the pager to the page of the tab: unused 0, used 1, expired 2.
 */
class TabClickListener implements View.OnClickListener {
    final ETicketActivity activity;

    TabClickListener(ETicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_unused:
                activity.mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_used:
                activity.mViewPager.setCurrentItem(1);
                break;
            case R.id.tab_overdue:
                activity.mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
