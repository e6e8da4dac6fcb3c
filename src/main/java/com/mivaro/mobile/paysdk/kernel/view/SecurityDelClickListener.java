package com.mivaro.mobile.paysdk.kernel.view;

import android.view.View;

import com.mivaro.mobile.mpaas.safekeyboard.safeinput.DeleteClickListener;

class SecurityDelClickListener implements DeleteClickListener {

    final SecurityPasswordEditText securityText;

    SecurityDelClickListener(SecurityPasswordEditText editText){
        this.securityText = editText;
    }

    /**
     * Each delete click on the safe keyboard removes one digit, the last, from the password field.
     */
    @Override
    public void onDelClicked(View view) {
            securityText.deleteLastDigit();
    }
}
