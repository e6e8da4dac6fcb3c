package com.mivaro.mobile.epa.ui.moreinfo.pwdManager;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 密码管理 Activity
 */
public class PwdManagerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.password_manager);
		PwdManagerFragment pwdManagerFragment = new PwdManagerFragment();
		initFragment(pwdManagerFragment);
	}
}
