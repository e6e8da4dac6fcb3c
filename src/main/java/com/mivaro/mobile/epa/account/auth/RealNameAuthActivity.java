package com.mivaro.mobile.epa.account.auth;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.model.moreinfo.MoreInfoConfig;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;
import com.mivaro.mobile.epa.utils.ToastUtils;

/**
 * 实名认证
 * 
 */
public class RealNameAuthActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// When the config marks realNameVerify as closed, its message is shown and finish is
		// requested. finish does not return, so onCreate still builds the screen below.
		if(MoreInfoConfig.configMap.get("realNameVerify")!=null){
			if("close".equals(MoreInfoConfig.configMap.get("realNameVerify").status)){
				ToastUtils.show(MoreInfoConfig.configMap.get("realNameVerify").message);
				finish();
			}
		}
		super.onCreate(savedInstanceState);
		setHeadTitle("账户实名认证");
		hideHeadRightBtn();
		RealNameAuthFragment fragment = new RealNameAuthFragment();
		initFragment(fragment, "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {

		// With returnResultOnBack set, result code 2 is set before closing. super.onBackPressed
		// still runs afterwards.
		if(EPApp.getInstance().getAccountInfo().returnResultOnBack){
			setResult(2); 
			finish();
		}
		super.onBackPressed();
	}
}
