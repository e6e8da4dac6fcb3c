package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

class BindFocusChangeListener implements View.OnFocusChangeListener {
    final LogonPwdFragment outer;

    BindFocusChangeListener(LogonPwdFragment l) {
        this.outer = l;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Reads view.hasFocus() rather than the hasFocus argument. When focus is lost and both
        // keyboards exist, both are hidden. Every other case falls to the secure-keyboard branch.
        if (!view.hasFocus() && this.outer.accountKeyboard != null && this.outer.pwdKeyboard != null) {
            this.outer.accountKeyboard.hide(this.outer.imageCodeInput);
            this.outer.pwdKeyboard.hide(this.outer.imageCodeInput);
        } else if (this.outer.useSecureKeyboard) {
            this.outer.securePwdEdit.showKeyboard();
        }
    }
}
