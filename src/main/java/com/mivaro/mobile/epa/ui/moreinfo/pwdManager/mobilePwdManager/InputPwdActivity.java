package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 手势密码设置 Activity
 *
 */
public class InputPwdActivity extends BaseAuthenticatedActivity {
	/**
	 * Kept so the back key can read and reset the fragment's step; onKeyDown assumes onCreate has
	 * already set it.
	 */
	private InputPwdFragment pwdFragment;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.setmobilepwd);
		// The intent extras, including payPwd and operate from the caller, are passed to the
		// fragment unchanged.
		Bundle bundle = this.getIntent().getExtras();
		pwdFragment = new InputPwdFragment();
		pwdFragment.setArguments(bundle);
		initFragment(pwdFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back at step 0 closes the screen; at any later step it returns to step 0 and clears
		// confirming. In both cases the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 处于第一步时退出，否则回到第一步
			if (pwdFragment.getStep() == 0) {
				finish();
			} else {
				pwdFragment.setStep(0);
				pwdFragment.setConfirming(false);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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
