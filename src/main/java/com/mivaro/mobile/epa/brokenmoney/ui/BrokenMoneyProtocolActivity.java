package com.mivaro.mobile.epa.brokenmoney.ui;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Hands the launching intent's extras straight to the protocol fragment as its arguments.
 */
public class BrokenMoneyProtocolActivity extends BaseAuthenticatedActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BrokenMoneyProtocolFragment fragment = new BrokenMoneyProtocolFragment();
		fragment.setArguments(getIntent().getExtras());
		initFragment(fragment);
	}
}
