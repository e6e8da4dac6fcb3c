/*
 * Hosts a SettingHelpFragment behind the authenticated base activity. It reports pause and resume
 * to StatisticsProcessor, naming the page by the setting_homepage_aboutus_helpcenter string
 * resource.
 */
package com.mivaro.mobile.epa.ui.help;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

public class SettingHelpActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the one-argument initFragment, whereas TestActivity also supplies a tag.
        super.initFragment(new SettingHelpFragment());
    }

    @Override
    public void onPause() {
        StatisticsProcessor.onPause(this,ResourceUtils.getString(R.string.setting_homepage_aboutus_helpcenter));
        super.onPause();
    }

    @Override
    public void onResume() {
        StatisticsProcessor.onResume(this);
        super.onResume();
    }
}
