package com.mivaro.mobile.epa.paymentcode;

import android.os.Bundle;
import android.view.WindowManager;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * 付款码界面
 */
public class PaymentCodeActivity extends BaseAuthenticatedActivity {
	PaymentCodeFragment fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Brightness is set to 80% on the window only, so that the payment code is easier to scan.
		// The system setting is not changed.
		raiseBrightness();
		fragment = new PaymentCodeFragment();
		// The activity's extras are passed to the fragment unchanged.
		fragment.setArguments(getIntent().getExtras());
		initFragment(fragment, PaymentCodeFragment.TAG);
	}



	private void raiseBrightness() {
		WindowManager.LayoutParams param = getWindow().getAttributes();
		param.screenBrightness = 0.8f;
		getWindow().setAttributes(param);
	}
}
