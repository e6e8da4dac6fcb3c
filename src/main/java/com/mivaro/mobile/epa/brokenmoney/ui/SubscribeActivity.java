package com.mivaro.mobile.epa.brokenmoney.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Closes with result 1 from the success page, and finishes itself when a child activity returns 1.
 */
public class SubscribeActivity extends BaseAuthenticatedActivity {

	private Bundle bundle;

	@Override
	public void onBackPressed() {
		Fragment fragemnt = getSupportFragmentManager().findFragmentByTag("SubscribeSuccessFragment");
		if (fragemnt != null) {
			this.setResult(1);
			finish();
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 matches the code set by this activity's and OpenAccountActivity's back
		// handling.
		if (resultCode == 1) {
			SubscribeActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras may be null, in which case the fragment gets no arguments.
		bundle = getIntent().getExtras();
		SubscribeFragment fragment = new SubscribeFragment();
		fragment.setArguments(bundle);
		initFragment(fragment);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
