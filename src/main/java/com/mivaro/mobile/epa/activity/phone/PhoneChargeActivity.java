package com.mivaro.mobile.epa.activity.phone;

import android.os.Bundle;

import com.mivaro.statistics.PageTracker;
import com.mivaro.mobile.epa.BaseAuthenticatedActivity;

/**
 * Activity：充话费
 */
public class PhoneChargeActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new PhoneChargeFragment(), "phonechargefragment");
    }

    @Override
    public void onPause() {
        // Page tracking is reported before the base pause and after the base resume ordering is
        // set up, bracketing the visible period.
        PageTracker.onPagePause(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        PageTracker.onPageResume(this);

        super.onResume();
    }
}
