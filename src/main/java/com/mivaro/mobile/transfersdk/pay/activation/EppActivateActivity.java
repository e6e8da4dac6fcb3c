package com.mivaro.mobile.transfersdk.pay.activation;

import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.StringKeys;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.DialogHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.controller.PayFirstController;

/**
 * Activation screen that picks an email or mobile activation fragment from the user name passed in
 * the launching intent's extras.
 */
public class EppActivateActivity extends BaseActivity {

    PayFirstController activateController;
    Bundle extras;
	/**
	 * The dialog text is put both under raw keys and through DialogHelper, so either way of
	 * reading the bundle finds the button labels.
	 */
	final void showExitDialog(){
		Bundle bundle = new Bundle();
		bundle.putString("content", CommonUtils2.getString(StringKeys.exitContent));
		bundle.putString("leftTxt", CommonUtils2.getString(StringKeys.leftButtonText));
		bundle.putString("rightTxt", CommonUtils2.getString(StringKeys.rightButtonText));
		DialogHelper.putLeftText(bundle, CommonUtils2.getString(StringKeys.leftButtonText));
		DialogHelper.putRightText(bundle, CommonUtils2.getString(StringKeys.rightButtonText));
		DialogHelper.setBackClickCallback(new BackClickCallback(this));
		DialogHelper.setCancelClickCallback(new CancelClickCallback(this));
		DialogHelper.show(getSupportFragmentManager(),bundle);
	}
	@Override
	public void onBackPressed() {
		// Back pops a stacked fragment first; the exit dialog only appears once the stack is
		// empty.
		if(getSupportFragmentManager().getBackStackEntryCount() != 0){
			getSupportFragmentManager().popBackStack();
		}else{
			showExitDialog();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras must be present and hold "userName", or the contains check below throws.
		extras = getIntent().getExtras();
		
		String userName = extras.getString("userName");
		// The mobile number is copied under "activateMobileNo" and "code" is reset to empty, so
		// the fragment receives the same extras object with these keys filled.
		extras.putString("activateMobileNo", extras.getString("mobileNo"));
		extras.putString("code", "");
		// A user name containing "@" is treated as an email address; anything else goes down the
		// mobile path.
		if(userName.contains("@")){
			EmailActivateFragment emailActivateFragment = new EmailActivateFragment();
			emailActivateFragment.setArguments(extras);
			this.addFragment(emailActivateFragment);
			
		}else{
			MobileActivateFragment mobileActivateFragment = new MobileActivateFragment();
			mobileActivateFragment.setArguments(extras);
			this.addFragment(mobileActivateFragment);
		}
		activateController =new PayFirstController();
		setTitleBackCallback(new ActivateCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		// The controller is created at the end of onCreate, so it can still be null here if
		// onCreate stopped early.
		if(activateController!=null){
			activateController.release();
		}
		super.onDestroy();
	}
}
