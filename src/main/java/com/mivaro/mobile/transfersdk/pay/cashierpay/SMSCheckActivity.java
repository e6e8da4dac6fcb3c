package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.StringKeys;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.DialogHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Screen for SMS verification; back never leaves directly but always asks first through a dialog.
 */
public class SMSCheckActivity extends BaseActivity {
	
	@Override
	public void onBackPressed() {
		showSmsCheckDialog();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SmsCheckFragment smsCheckficationFragment = new SmsCheckFragment();
		// The intent extras are passed unchanged to the fragment.
		smsCheckficationFragment.setArguments(getIntent().getExtras());
		this.addFragment(smsCheckficationFragment);
		setTitleBackCallback(new TitleBackCallback(this));
	}
	
	/**
	 * The labels go both under raw keys and through DialogHelper, matching the other confirm
	 * dialogs.
	 */
	final void showSmsCheckDialog(){
		Bundle bundle = new Bundle();
		bundle.putString("content", CommonUtils2.getString(StringKeys.smsCheckContent));
		bundle.putString("leftTxt", CommonUtils2.getString(StringKeys.leftButtonText));
		bundle.putString("rightTxt", CommonUtils2.getString(StringKeys.rightButtonText));
		DialogHelper.putLeftText(bundle, CommonUtils2.getString(StringKeys.leftButtonText));
		DialogHelper.putRightText(bundle, CommonUtils2.getString(StringKeys.rightButtonText));
		DialogHelper.setBackClickCallback(new LeftClickCallback(this));
		DialogHelper.setCancelClickCallback(new RightClickCallback(this));
		DialogHelper.show(getSupportFragmentManager(), bundle);
	}
}
