/*
 * Text watcher on the home screen's code field that restyles the field after each edit: bold at 30
 * sp while it holds any text, normal at 17 sp when it is empty.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

class SearchTextWatcher implements TextWatcher{
	final RedPacketsNewHomeActivity activity;
	SearchTextWatcher(RedPacketsNewHomeActivity activity){
		this.activity = activity;
	}
	/**
	 * beforeTextChanged and onTextChanged stay empty; all the work happens in afterTextChanged,
	 * once the edit is applied.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//文本改变前的状态
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {
		// 文本改变的状态
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 文本改变后的状态
		if(activity.signalEditText.getText().length()>0)
		{
			activity.signalEditText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			activity.signalEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
		}else
		{
			activity.signalEditText.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
			activity.signalEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		}
	}

}
