package com.mivaro.mobile.epa.activity.lottery;

import android.os.Bundle;

import com.mivaro.statistics.PageTracker;

public class LotteryHomeActivity extends BaseLotteryAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar and refresh button are shown before the first fragment is attached, which
        // relies on the views found in the base onCreate.
        super.onCreate(savedInstanceState);
        showTitleBar();
        showRefresh();
        showFragment(new LotteryHomeFragment());
    }

    @Override
    public void onPause() {
        PageTracker.onPagePause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        PageTracker.onPageResume(this);
        super.onResume();
    }

}
