package com.mivaro.mobile.epa.logon.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.view.TitleBarView;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.fragment.ThreeAppBindInputNumFragment;
import com.mivaro.mobile.epa.logon.fragment.ThreeAppBindSuccessFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Description: 第三方应用绑定
 */

public class ThreeAppBindActivity extends BaseActivity {

    private TitleBarView titleBar;

    private Intent intent;

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    /**
     * While the success fragment is present, it decides how to leave. Otherwise, backing out of
     * the last stack entry sends a single onCancel to the pending callback and clears it before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        ThreeAppBindSuccessFragment fragment = (ThreeAppBindSuccessFragment) getFragmentManager().findFragmentByTag("ThreeAppBindSuccessFragment");
        if (fragment != null) {
            fragment.finishActivity();
        } else {
            if (getFragmentManager().getBackStackEntryCount() == 1) { //返回到app发起sdk界面
                if (LogonHelper.getPendingCallback() != null) {
                    LogonHelper.getPendingCallback().onCancel();
                    LogonHelper.clearPendingCallback();
                }
                finish();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logon_sdk_activity_bind_three_app);
        titleBar = (TitleBarView) findViewById(R.id.title_bar_three_app_bind);
        titleBar.setImgBack(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pageName = CustomStatisticsProxy.getSANewPageNameNoFilter(ThreeAppBindActivity.class.getName(), "金融和其他应用绑定页面容器", null);

        intent = getIntent();
        // After recreation the saved state is used. onSaveInstanceState fills it with the original
        // intent extras, so both sources carry the same keys.
        Bundle bundle = savedInstanceState == null ? (intent != null ? intent.getExtras() : null) : savedInstanceState;
        int openBossPageKey = bundle == null ? 0 : bundle.getInt("bindThreeAppKey", 0);
        // Only a key of 1 opens the number input, with the same bundle as its arguments. A missing
        // or other value finishes the screen.
        if (openBossPageKey == 1 && savedInstanceState == null) {
            android.app.Fragment fragment = new ThreeAppBindInputNumFragment();
            fragment.setArguments(bundle);
            //开始界面
            addFragment(fragment, "ThreeAppBindInputNumFragment", true);
        } else if (openBossPageKey != 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Copies the intent extras into the saved state so a recreated screen takes the same path
        // in onCreate.
        outState = outState == null ? new Bundle() : outState;
        if (intent != null) {
            outState.putAll(intent.getExtras());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
