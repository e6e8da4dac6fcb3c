package com.mivaro.mobile.epa.activity.moreinfo;

import android.os.Bundle;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;

/**
 * 版本更新
 */
public class UpdateVersionActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All content comes from the fragment, and no layout is set here.
        initFragment(new UpdateVersionFragment());
    }
}
