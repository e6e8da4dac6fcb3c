package com.mivaro.mobile.epa.ui.init;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * The upgrade page AppUpdateManager.openUpgradePage opens: it offers the version the version switch
 * reported in the update dialog. A required update ("02") can't be closed; closing an offered one
 * leaves this page.
 */
public class VersionUpCheckPreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUpdateManager updateManager = new AppUpdateManager(this);
        updateManager.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        updateManager.showUpdateDialog("02".equals(AppConfigBean.DefaultValues.updateFlag),
                getSupportFragmentManager());
    }
}
