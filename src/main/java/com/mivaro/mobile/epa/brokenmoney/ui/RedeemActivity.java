package com.mivaro.mobile.epa.brokenmoney.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Shows the redeem fragment with no arguments. onKeyDown only passes the event through to the base
 * class.
 */
public class RedeemActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RedeemFragment fragment = new RedeemFragment();
		initFragment(fragment);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
