package com.mivaro.mobile.epa.brokenmoney.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Returns result 1 when backing out of the success page, so the caller can close itself too.
 */
public class OpenAccountActivity extends BaseAuthenticatedActivity {

    @Override
    public void onBackPressed() {
        Fragment fragemnt = getSupportFragmentManager().findFragmentByTag("SubscribeSuccessFragment");
        // super.onBackPressed still runs after finish() is called.
        if (fragemnt != null) {
            this.setResult(1);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenAccountFragment fragment = new OpenAccountFragment();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        // The tag "OpenAccountFragment" allows later lookup by name.
        initFragment(fragment, "OpenAccountFragment");
    }
}
