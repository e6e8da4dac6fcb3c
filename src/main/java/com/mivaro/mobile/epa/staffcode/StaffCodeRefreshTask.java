package com.mivaro.mobile.epa.staffcode;

class StaffCodeRefreshTask implements Runnable {
    final  StaffCodeHomeFragment fragment;

    StaffCodeRefreshTask(StaffCodeHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Refreshes with false, then shows the refresh button again so the user can retry by hand.
     */
    @Override
    public void run() {
        this.fragment.doRefresh(false);
        this.fragment.setRefreshButtonVisible(true);
    }
}
