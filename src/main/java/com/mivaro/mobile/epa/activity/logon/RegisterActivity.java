package com.mivaro.mobile.epa.activity.logon;

import android.os.Bundle;
import android.view.WindowManager;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;

public class RegisterActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment(new RegisterFragment());
		// Added after initFragment, with no API level check, unlike the login screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 阻止截屏和开启录屏
	}
}
