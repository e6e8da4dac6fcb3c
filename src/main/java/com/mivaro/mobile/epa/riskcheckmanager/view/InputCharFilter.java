package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉表情（代理对）与控制字符，其余照收。
 */
class InputCharFilter implements InputFilter {

    InputCharFilter(CommEdit owner) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean drop = Character.isSurrogate(c) || Character.isISOControl(c);
            if (drop && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!drop && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
