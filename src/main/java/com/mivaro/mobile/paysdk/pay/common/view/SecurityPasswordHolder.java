package com.mivaro.mobile.paysdk.pay.common.view;

class SecurityPasswordHolder implements SdkSecurityEditText.DeleteKeyListener {

        final SecurityPasswordEditText editText;

        /**
         * Keeps the password field this delete-key listener belongs to, fixed at construction.
         */
        SecurityPasswordHolder(SecurityPasswordEditText editText) {
            this.editText = editText;
        }

}
