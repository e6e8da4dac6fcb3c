package com.mivaro.mobile.epa.paymentcode;

import android.os.Bundle;
import android.view.WindowManager;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.paymentcode.main.PaymentCodeMainFragment;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * 付款码界面
 */
public class PaymentCodeActivity extends BaseAuthenticatedActivity {
	PaymentCodeMainFragment fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Brightness is set to 80% on the window only, so that the payment code is easier to scan.
		// The system setting is not changed.
		raiseBrightness();
		fragment = new PaymentCodeMainFragment();
		// The activity's extras are passed to the fragment unchanged.
		fragment.setArguments(getIntent().getExtras());
		// The payment code page is a platform fragment (as in PaymentCodeMainActivity), so it goes into
		// the base layout's frame through the platform fragment manager.
		getFragmentManager().beginTransaction().replace(R.id.layout_frament, fragment, PaymentCodeMainFragment.TAG)
				.commitAllowingStateLoss();
	}



	private void raiseBrightness() {
		WindowManager.LayoutParams param = getWindow().getAttributes();
		param.screenBrightness = 0.8f;
		getWindow().setAttributes(param);
	}
}
