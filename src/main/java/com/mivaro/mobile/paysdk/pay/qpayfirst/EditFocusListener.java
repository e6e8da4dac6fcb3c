package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import text.CommonUtils2;

class EditFocusListener implements View.OnFocusChangeListener {

    final PayNewSafeKeyboardPopWindow keyboard;
    final EditText editText;
    final View clearButton;

    EditFocusListener(ChangePhoneFragment changePhoneFragment, PayNewSafeKeyboardPopWindow payNewSafeKeyboardPopWindow, EditText editText, View changePhoneClearButton) {
        this.keyboard = payNewSafeKeyboardPopWindow;
        this.editText = editText;
        this.clearButton = changePhoneClearButton;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Reads the view's current focus, not the hasFocus argument, to decide whether to dismiss
        // the keyboard.
        if (!view.hasFocus()) {
            this.keyboard.dismiss();
        }
        // The clear button shows only while the field has focus and holds text. In every other
        // case it is hidden.
        if (hasFocus && !CommonUtils2.isTextEmpty(this.editText)) {
            this.clearButton.setVisibility(View.VISIBLE);
            return;
        }
        this.clearButton.setVisibility(View.GONE);
    }
}
