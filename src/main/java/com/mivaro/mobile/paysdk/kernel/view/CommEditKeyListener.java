package com.mivaro.mobile.paysdk.kernel.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Comm输入框监听器
 *
 */
class CommEditKeyListener extends NumberKeyListener {

	final CommEdit edit;
	final int type;

	CommEditKeyListener(CommEdit edit, int key) {
		super();
		this.edit = edit;
		this.type = key;
	}

	/**
	 * Type 1 accepts digits only, 3 accepts digits and '.', and 4 accepts digits, 'x', 'X' and
	 * space. Type 2 and any other value accept letters and digits.
	 */
	@Override
	protected char[] getAcceptedChars() {
        if (type == 1) {
            return "0123456789".toCharArray();
        } else if (type == 2) {
            return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
        } else if (type == 3) {
            return "0123456789.".toCharArray();
        } else if (type == 4) {
            return "0123456789xX ".toCharArray();
        } else {
            return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
        }
	}

	/**
	 * edit.inputType stays -1 until paysdk_inputType is applied. In that case the visible-password
	 * variation is what setKeyListener gives the field.
	 */
	@Override
	public int getInputType() {
		if (edit.inputType == -1) {
            return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		}
		return edit.inputType;
	}
}
