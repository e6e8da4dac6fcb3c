package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 支付密码 Activity
 */
public class MobilePasswordActivity extends BaseAuthenticatedActivity {

	/**
	 * Request code for the follow-up screens; a result OK with this code refreshes the
	 * pay-password fragment.
	 */
	private static int requestCode = 3;

	/**
	 * false sends the user to message confirmation; true sends them to gesture-password setup with
	 * operate set to "regist".
	 */
	private boolean registFlag = false;
	private PayPwdFragment passwordFragment;
	public void setRegistFlag(Boolean registFlag) {
		this.registFlag = registFlag;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries payPwd in its extras; data must not be null when resultCode is
		// OK.
		if (requestCode == 1 && resultCode == RESULT_OK) {

			if(registFlag==false)
			{
				Intent messageConfirmIntent = new Intent(
						MobilePasswordActivity.this,
						MessageConfirmActivity.class);

				messageConfirmIntent.putExtra("payPwd",
						data.getExtras().getString("payPwd"));

				startActivityForResult(messageConfirmIntent,
						MobilePasswordActivity.requestCode);
			}
			else
			{
				Intent inputMobilePwd = new Intent(MobilePasswordActivity.this,
						InputPwdActivity.class);

				inputMobilePwd.putExtra("payPwd",
						data.getExtras().getString("payPwd"));
				inputMobilePwd.putExtra("operate", "regist");
				startActivityForResult(inputMobilePwd,
						MobilePasswordActivity.requestCode);

			}
	
		}
		// Both follow-up screens return with code 3. On success the list is refreshed and the top
		// fragment is popped.
		if (requestCode == MobilePasswordActivity.requestCode
				&& resultCode == RESULT_OK) {
			passwordFragment.refresh();
			passwordFragment.getFragmentManager().popBackStack();

		}
	}

	/**
	 * passwordFragment must be set here before any result arrives, because onActivityResult
	 * dereferences it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.pay_password);
		passwordFragment = new PayPwdFragment();
		initFragment(passwordFragment, PayPwdFragment.TAG);

	}
	
	@Override
	public void onPause() {
		StatisticsProcessor.onPause(this,
        		ResourceUtils.getString(R.string.setting_homepage_accountsafety_gesturepwd));
		super.onPause();
	}
	
	@Override
	public void onResume() {
		StatisticsProcessor.onResume(this);
		super.onResume();
	}

}
