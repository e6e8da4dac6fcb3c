package com.mivaro.mobile.epa.activity.creditcard;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;

/**
 * 信用卡管理Activity
 */
public class CreditCardManagementActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		Bundle args = intent.getExtras();
		CreditCardManagementFragment fragment = new CreditCardManagementFragment();
		fragment.setArguments(args);
		super.initFragment(fragment, "CreditCardManagementFragment");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Result code 30 is set while the activity is being destroyed.
		this.setResult(30);
	}

}
