package com.mivaro.mobile.paysdk.kernel.view;

/**
 * Holds the password field this key-delete callback belongs to.
 */
class SecurityTextListener implements SdkSecurityEditText.KeyDeleteCallback {

    final SecurityPasswordEditText text;

    SecurityTextListener(SecurityPasswordEditText editText){
        this.text = editText;
    }
}
