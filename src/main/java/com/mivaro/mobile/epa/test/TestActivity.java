/*
 * Hosts a TestFragment behind the authenticated base activity and reports pause and resume to
 * StatisticsProcessor. On pause it passes null where the other screens pass a page-name string.
 */
package com.mivaro.mobile.epa.test;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

public class TestActivity extends com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new TestFragment(), TestFragment.class.getSimpleName());

    }

    @Override
    public void onPause() {
        StatisticsProcessor.onPause(this,null);
        super.onPause();
    }

    @Override
    public void onResume() {
        StatisticsProcessor.onResume(this);
        super.onResume();
    }
}
