package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;

import text.CommonUtils2;

class SafeKeyboardFocusListener implements View.OnFocusChangeListener {
    private final PayNewSafeKeyboardPopWindow keyboard;
    private final EditText editText;
    private final View hintView;

    /**
     * owner is accepted but not stored.
     */
    SafeKeyboardFocusListener(ScapInstallFragment owner, PayNewSafeKeyboardPopWindow keyboard, EditText editText, View hintView) {
        this.keyboard = keyboard;
        this.editText = editText;
        this.hintView = hintView;
    }

    /**
     * 输入框失焦时隐藏安全键盘
     */

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Dismissal follows the view's current focus state. The hint visibility below follows the
        // hasFocus argument.
        if (!v.hasFocus()) {
            keyboard.dismiss();
        }

        // 有焦点且输入不为空时显示 hintView，否则隐藏
        if (hasFocus && !CommonUtils2.isTextEmpty(editText))
            hintView.setVisibility(View.VISIBLE);
        else
            hintView.setVisibility(View.GONE);
    }
}
