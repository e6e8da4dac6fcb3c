package com.mivaro.mobile.epa.account.activate;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.register.CheckSmsCodeFragment;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * 手机号绑定验证主页
 *
 */
public class MobileBindedActivity extends BaseAuthenticatedActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // A bound and activated mobile closes this screen. A bound but not yet activated mobile
        // goes to SMS code checking. An unbound mobile gets the bind form. Both fragments receive
        // the launch extras and share one tag.
        if (EPApp.getInstance().getUserInfo().hasBindMobile()) {
            if (EPApp.getInstance().getAccountInfo().isActivated()) {
                StatisticsUtils.log("已经激活的用户，不能进入该界面");
                finish();
            } else {
                CheckSmsCodeFragment fragment = new CheckSmsCodeFragment();
                fragment.setArguments(bundle);
                initFragment(fragment, "CheckSMScodeFragment");
            }

        } else {
            MobileBindFragment fragment = new MobileBindFragment();
            fragment.setArguments(bundle);
            initFragment(fragment, "CheckSMScodeFragment");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
    	// When BackKeyHandler declines the key, it is reported as not handled and default handling
    	// is skipped.
    	if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
    		return false;
    	}
        return super.onKeyDown(keyCode, event);
    }
}
