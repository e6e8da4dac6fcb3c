package com.mivaro.mobile.epa.staffcode;

class StaffCodeRefreshTask implements Runnable {
    final  StaffCodeHomeFragment fragment;

    StaffCodeRefreshTask(StaffCodeHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Two seconds after a new code: hides the "updated" label and shows the refresh button again so
     * the user can retry by hand.
     */
    @Override
    public void run() {
        this.fragment.setUpdatedLabelVisible(false);
        this.fragment.setRefreshButtonVisible(true);
    }
}
