/*
 * Help screen that adds a BrokenMoneyHelpFragment under the tag "brokenmoney_help", passing this
 * activity's intent extras as its arguments. It reports pause and resume to StatisticsProcessor,
 * naming the page by the brokenmoney_homepage_commonissue string.
 */
package com.mivaro.mobile.epa.ui.help;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

public class DetailHelpActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrokenMoneyHelpFragment fragment = new BrokenMoneyHelpFragment();
        // getExtras() may be null, in which case the fragment gets no arguments.
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment,"brokenmoney_help",false);
    }
    @Override
    public void onPause() {
        StatisticsProcessor.onPause(this, ResourceUtils.getString(R.string.brokenmoney_homepage_commonissue));
        super.onPause();
    }

    @Override
    public void onResume() {
        StatisticsProcessor.onResume(this);
        super.onResume();
    }
}
