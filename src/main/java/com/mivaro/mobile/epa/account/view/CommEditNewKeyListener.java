package com.mivaro.mobile.epa.account.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 根据输入类型限制可输入的字符
 */
class CommEditNewKeyListener extends NumberKeyListener {
    final CommEditNew edit;
    final int type;

    CommEditNewKeyListener(CommEditNew edit, int type) {
        this.edit = edit;
        this.type = type;
    }

    /**
     * Type 1 allows digits, 2 letters and digits, 3 digits and a dot, 4 digits, x, X and space.
     * Any other value falls back to letters and digits.
     */
    @Override
    protected char[] getAcceptedChars() {
        switch (type) {
            case 1:
                return "0123456789".toCharArray();
            case 2:
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ"
                        .toCharArray();
            case 3:
                return "0123456789.".toCharArray();
            case 4:
                return "0123456789xX ".toCharArray();
            default:
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ"
                        .toCharArray();
        }
    }

    @Override
    public int getInputType() {
        // An inputType of -1 on the edit means none was set, and the visible-password type is
        // reported in its place.
        if (edit.inputType == -1) {
            return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        } else {
            return edit.inputType;
        }
    }
}
