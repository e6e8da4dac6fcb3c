package com.mivaro.mobile.epa.register.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.register.R;

import text.CommonUtils2;

/**
 * Enables the register button once the mobile number is complete (13 characters with its
 * spaces) and the secure password field holds text, as the number field's watcher does.
 */
class SnSafePwdWatcher implements TextWatcher {

    final RmRegisterActivity activity;

    SnSafePwdWatcher(RmRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean ready = activity.logonNameEdit.getEditableText().toString().trim().length() == 13
                && CommonUtils2.getTextLength(activity.snSafePwdEdit) > 0;
        activity.registerButton.setEnabled(ready);
        activity.registerButton.setTextColor(ResUtil.getColor(activity, ready ? R.color.color_ffffff : R.color.color_70b8ff));
    }
}
