package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.retrievePayPwd;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.ToastUtils;

/**
 *找回支付密码 Activity
 *
 */
public class RetrievePayPwdActivity extends BaseActivity{
	private String securityType;
	private Boolean assetsStatus;
	private String securityQuestionNo;
	private String securityQuestion;
	private boolean backPressed = false;
	
	public void setBackPressed(boolean backPressed) {
		this.backPressed = backPressed;
	}
	
	public boolean isBackPressed() {
		return backPressed;
	}
	
	/**
	 * The flag is set before the default handling, so fragments can check isBackPressed while
	 * being torn down.
	 */
	@Override
	public void onBackPressed() {
		this.backPressed = true;
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.retrieve_pay_password);
		Bundle bundle = getIntent().getExtras();
		// The extras must exist and securityType must be non-null; switching on a null string
		// throws. Unknown types add no fragment.
		securityType = bundle.getString("securityType"); 
		assetsStatus = bundle.getBoolean("assetsStatus");
		securityQuestionNo = bundle.getString("securityQuestionNo");
		securityQuestion = bundle.getString("securityQuestion");
		switch(securityType){
		case "0":
			// Type "0" with assetsStatus false has no way to retrieve the password, so it shows a
			// toast and closes.
			if(assetsStatus){
				Bundle bun = new Bundle();
				bun.putString("method", "direct");
				DirectRetrieveFragment directRetrieveFragment = new DirectRetrieveFragment();
				directRetrieveFragment.setArguments(bun);
				initFragment(directRetrieveFragment);
			}else{
				ToastUtils.show(R.string.no_find_method);
				finish();
			}
			break;
		// Types "1" and "3" both pass the question number and text, but to different fragments.
		case "1":
			Bundle securityQuestion = new Bundle();
			securityQuestion.putString("securityQuestionNo", securityQuestionNo);
			securityQuestion.putString("securityQuestion", this.securityQuestion);
			SecurityAnswerFragment securityAnswer = new SecurityAnswerFragment();
			securityAnswer.setArguments(securityQuestion);
			initFragment(securityAnswer);
			break;
		case "2":
			RetrievePayPwdFragment retrieveFragment = new RetrievePayPwdFragment();
			initFragment(retrieveFragment);
			break;
		case "3":
			Bundle securityQuestion2 = new Bundle();
			securityQuestion2.putString("securityQuestionNo", securityQuestionNo);
			securityQuestion2.putString("securityQuestion", this.securityQuestion);
			SecurityQuestionFragment securityQuestionFragment = new SecurityQuestionFragment();
			securityQuestionFragment.setArguments(securityQuestion2);
			initFragment(securityQuestionFragment);
			break;
		}
	}
}
