/*
 * Shows the given button only while the text field has focus and holds text; on focus loss, or
 * when the field is empty, the button is set to GONE, so it takes no layout space.
 */
package com.mivaro.mobile.epa.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class ButtonVisibilityFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final Button toggleButton;

    ButtonVisibilityFocusListener(EditText editText, Button toggleButton) {
        this.editText = editText;
        this.toggleButton = toggleButton;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(editText.getText())) {
            toggleButton.setVisibility(View.VISIBLE);
        } else {
            toggleButton.setVisibility(View.GONE);
        }
    }
}
