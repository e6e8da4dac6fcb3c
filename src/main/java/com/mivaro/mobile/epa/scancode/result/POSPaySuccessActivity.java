package com.mivaro.mobile.epa.scancode.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Screen shown after a POS scan payment. All launch extras, including "outOrderNo", become the
 * arguments of the order info fragment.
 */
public class POSPaySuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		Fragment fragment = new OrderInfoFragment();
		fragment.setArguments(bundle);
		initFragment(fragment);
	}
}
