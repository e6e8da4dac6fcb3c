package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 登陆密码管理 Activity
 */
public class LoginPasswordManagementActivity extends BaseActivity {
	/**
	 * The fragment is added with LoginPwdFragment.TAG so it can be found by tag later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.login_password);
		initFragment(new LoginPwdFragment(), LoginPwdFragment.TAG);
	}
	
	@Override
	public void onPause() {
		// Page visits are reported under the login-password label; the pause is logged before
		// super.onPause.
		StatisticsProcessor.onPause(this,
        		ResourceUtils.getString(R.string.setting_homepage_accountsafety_loginpwd));
		super.onPause();
	}
	
	@Override
	public void onResume() {
		StatisticsProcessor.onResume(this);
		super.onResume();
	}
	
}
