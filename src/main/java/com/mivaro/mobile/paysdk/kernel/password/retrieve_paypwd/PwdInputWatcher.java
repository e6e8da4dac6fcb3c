package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.text.Editable;
import android.text.TextWatcher;

class PwdInputWatcher implements TextWatcher {

    final RetrievePwdSetFragment owner;

    PwdInputWatcher(RetrievePwdSetFragment retrievepwdsetfragment) {
        super();
        owner = retrievepwdsetfragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Next is enabled from 6 characters on.
        if (owner.pwdEdit.length() >= 6) {
            owner.nextButton.setEnabled(true);
        } else {
            owner.nextButton.setEnabled(false);
        }
        // Text over 20 characters is cut to its first 20. setText re-enters this watcher, which
        // then sees length 20 and stops.
        if (owner.pwdEdit.length() > 20) {
            owner.pwdEdit.setText(owner.pwdEdit.getText().subSequence(0, 20));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
