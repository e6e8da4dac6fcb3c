package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 总长度不超过 maxLength，放不下时截去插入内容的多余部分。
 */
class MaxLengthFilter implements InputFilter {

    private final int maxLength;

    MaxLengthFilter(CommEdit owner, int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
