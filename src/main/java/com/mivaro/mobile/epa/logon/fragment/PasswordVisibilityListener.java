package com.mivaro.mobile.epa.logon.fragment;

import android.text.InputType;
import android.view.View;

import com.mivaro.mobile.epa.logon.R;

class PasswordVisibilityListener implements View.OnClickListener {

    final LogonPwdFragment passwordFragment;

    PasswordVisibilityListener(LogonPwdFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onClick(View view) {
        passwordFragment.clearAccountImage.setVisibility(View.GONE);
        // The tag holds the drawable id now shown, so it doubles as the visibility state and must
        // be set beforehand.
        int tag = (Integer) view.getTag();
        if (R.drawable.logon_sdk_pwd_invisible == tag) {
            passwordFragment.pwdVisibilityToggle.setImageResource(R.drawable.logon_sdk_pwd_visible);
            passwordFragment.pwdVisibilityToggle.setTag(R.drawable.logon_sdk_pwd_visible);
            passwordFragment.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (R.drawable.logon_sdk_pwd_visible == tag) {
            passwordFragment.pwdVisibilityToggle.setImageResource(R.drawable.logon_sdk_pwd_invisible);
            passwordFragment.pwdVisibilityToggle.setTag(R.drawable.logon_sdk_pwd_invisible);
            passwordFragment.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the caret back at the end of the text after the input type changes.
        passwordFragment.pwdInput.setSelection(passwordFragment.pwdInput.length());
    }
}
