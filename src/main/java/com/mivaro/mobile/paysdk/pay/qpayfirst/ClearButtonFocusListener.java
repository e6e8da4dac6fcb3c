package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;

import text.CommonUtils2;

/**
 * A field of the add-card sign page with its own clear button: leaving the field closes the safe
 * keyboard, and the clear button shows only while the field has focus and holds text.
 */
class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final PayNewSafeKeyboardPopWindow keyboard;
    final EditText editText;
    final View clearButton;

    ClearButtonFocusListener(QPayAddCardFragment2 fragment, PayNewSafeKeyboardPopWindow keyboard, EditText editText, View clearButton) {
        this.keyboard = keyboard;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            keyboard.dismiss();
        }
        if (hasFocus && !CommonUtils2.isTextEmpty(editText)) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
