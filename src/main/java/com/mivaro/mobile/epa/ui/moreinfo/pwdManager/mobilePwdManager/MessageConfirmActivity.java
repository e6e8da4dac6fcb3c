package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Confirms the pay password by message; the extras, such as payPwd, are forwarded to the fragment
 * as they come.
 */
public class MessageConfirmActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		MessageConfirmFragment messageConfirmFragment = new MessageConfirmFragment();
		messageConfirmFragment.setArguments(bundle);
		initFragment(messageConfirmFragment);
	}

	@Override
	public void onPause() {
		StatisticsProcessor.onPause(this,
        		ResourceUtils.getString(R.string.setting_homepage_accountsafety_mobilepwd));
		super.onPause();
	}
	
	@Override
	public void onResume() {
		StatisticsProcessor.onResume(this);
		super.onResume();
	}
}
