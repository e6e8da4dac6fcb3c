package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;
import android.widget.EditText;

import text.CommonUtils2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;

/**
 * ID-number focus handling: the safe keyboard closes on focus loss, and the clear icon shows only
 * while the field is focused and has text.
 */
class VerifyFocusListener implements View.OnFocusChangeListener {

    final PayNewSafeKeyboardPopWindow keyboard;
    final EditText inputEdit;
    final View hintView;

    VerifyFocusListener(RetrievePwdSmsFragment retrievepwdsmsfragment,
                        PayNewSafeKeyboardPopWindow payNewSafeKeyboardPopWindow,
                        EditText editText,
                        View view) {

        keyboard = payNewSafeKeyboardPopWindow;
        inputEdit = editText;
        hintView = view;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        if (!view.hasFocus()) {
            keyboard.dismiss();
        }
        if (flag && !CommonUtils2.isTextEmpty(inputEdit)) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }
}
