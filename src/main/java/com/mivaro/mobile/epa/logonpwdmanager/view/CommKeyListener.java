package com.mivaro.mobile.epa.logonpwdmanager.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

 class CommKeyListener extends NumberKeyListener {

    final CommEdit owner;
    final int keyType;

    CommKeyListener(CommEdit commEdit, int keyType) {
        super();
        this.owner = commEdit;
        this.keyType = keyType;
    }

    /**
     * Characters per digits type: 1 digits, 2 letters and digits, 3 digits and a decimal point, 4
     * ID digits with X and space.
     */
    @Override
    protected char[] getAcceptedChars() {
        switch (keyType) {
            case 1:
                return "0123456789".toCharArray();
            case 2:
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
            case 3:
                return "0123456789.".toCharArray();
            case 4:
                // 身份证号可含X
                return "0123456789xX ".toCharArray();
            default:
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
        }
    }

    /**
     * Falls back to visible-password when CommEdit got no inputType attribute.
     */
    public int getInputType() {
        if (owner.inputType == -1) {
            return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        } else {
            return owner.inputType;
        }
    }
}
