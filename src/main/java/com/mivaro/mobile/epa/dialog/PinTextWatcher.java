package com.mivaro.mobile.epa.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves typed characters out of the field into the owner's pwdBuilder. This way the entered digits
 * are held in the builder rather than in the EditText.
 */
class PinTextWatcher implements TextWatcher {
    final SimpleNewPwdDialog owner;

    PinTextWatcher(SimpleNewPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field below fires this method again with empty text, and this return ends
        // that second pass.
        if (s.toString().length() == 0) {
            return;
        }
        // Input is appended only while the builder has fewer than 6 characters. Beyond that it is
        // dropped, but the field is still cleared.
        if (this.owner.pwdBuilder.length() < 6) {
            this.owner.pwdBuilder.append(s.toString(), 0, Math.min(s.length(), 6 - this.owner.pwdBuilder.length()));
            this.owner.updatePwdDisplay();
        }
        s.delete(0, s.length());
    }
}
