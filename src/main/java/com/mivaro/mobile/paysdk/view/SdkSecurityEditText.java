package com.mivaro.mobile.paysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class SdkSecurityEditText extends EditText {

	public SdkSecurityEditText(Context context) {
		super(context);
	}

	public SdkSecurityEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SdkSecurityEditText(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	OnDeleteListener deleteListener;

	public void setDeleteListener(OnDeleteListener listener) {
		this.deleteListener = listener;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Every input connection is wrapped so key events go through SecurityInputConnection.
		return new SecurityInputConnection(this, super.onCreateInputConnection(outAttrs),
				true);
	}

}
