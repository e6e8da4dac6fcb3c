package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One coupon list fragment a page, in the order the activity gives.
 */
class TicketPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    TicketPagerAdapter(ETicketActivity activity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
