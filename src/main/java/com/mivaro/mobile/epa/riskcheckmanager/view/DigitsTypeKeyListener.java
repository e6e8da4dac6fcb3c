package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * CommEdit 的 digits 属性：1 数字，2 字母与数字，3 数字与小数点，4 身份证号（数字、X、空格）。
 */
class DigitsTypeKeyListener extends NumberKeyListener {

    final CommEdit owner;
    final int keyType;

    DigitsTypeKeyListener(CommEdit owner, int keyType) {
        this.owner = owner;
        this.keyType = keyType;
    }

    @Override
    protected char[] getAcceptedChars() {
        switch (keyType) {
            case 1:
                return "0123456789".toCharArray();
            case 3:
                return "0123456789.".toCharArray();
            case 4:
                return "0123456789xX ".toCharArray();
            default:
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        }
    }

    /** 未设 inputType 属性时按可见密码（不联想） */
    @Override
    public int getInputType() {
        return owner.inputType == -1 ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : owner.inputType;
    }
}
