package com.mivaro.mobile.paysdk.kernel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PaySwitchObserver;
import text.CommonUtils2;

public class DenseSecurityPasswordEditText extends LinearLayout{
	LayoutInflater inflater;
	View rootView;
	
	/**输入框**/
	private EditText oldPwdEdit;
	private SNSafeEditText newPwdEdit;
	
	/**
	 * Only the editor created in the constructor is non-null. This call relies on isCodeZero()
	 * returning the same value it did then.
	 */
	public String getPassword(){
		if(KeyboardConfig.getInstance().isCodeZero()){
			return CommonUtils2.getTrimmedText(oldPwdEdit);
		}else{
			// Returns the encrypted payload rather than the typed characters.
			return newPwdEdit.buildEncryptedPayload();
		}
	}
	
	public EditText getEditText(){
		if(KeyboardConfig.getInstance().isCodeZero()){
			return oldPwdEdit;
		}else{
			return newPwdEdit;
		}
	}
	

	/**
	 * Only this constructor inflates a layout. The other two leave the view empty and both editors
	 * null.
	 */
	@SuppressLint({ "Recycle", "InflateParams" })
	public DenseSecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		if(KeyboardConfig.getInstance().isCodeZero()){
			// old version
			rootView = inflater.inflate(R.layout.pay_kernel_dense_pwd_widget, null);
			oldPwdEdit = (EditText)rootView.findViewById(R.id.sheet_pay_dense_edit_old);
		}else{
			// 高拟真安全控件
			rootView = inflater.inflate(R.layout.pay_kernel_dense_pwd_widget_new, null);
			newPwdEdit = (SNSafeEditText)rootView.findViewById(R.id.sheet_pay_dense_edit_new);
			// All settings are applied before showKeyboard() opens the keyboard. The control uses
			// CHARACTER keys, MD5_RSA encryption, hidden original data and no delete button.
			newPwdEdit.setEncryptSuffix(UrlConfig.getInstance().publicKeySecondary);
			newPwdEdit.setKeyboardEnabled(PaySwitchObserver.readKeyBoardSwitchStatus(getContext()));
			newPwdEdit.setKeyboardType(KeyboardType.CHARACTER);
			newPwdEdit.setEncryptType(EncryptType.MD5_RSA);
			newPwdEdit.setShowOriginalData(false);
			newPwdEdit.setDeleteButtonVisible(false);
			newPwdEdit.showKeyboard();
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(rootView, params);
	}

	public DenseSecurityPasswordEditText(Context context) {
		super(context);
	}

	public DenseSecurityPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
