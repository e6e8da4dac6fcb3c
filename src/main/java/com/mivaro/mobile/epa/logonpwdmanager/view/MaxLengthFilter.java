package com.mivaro.mobile.epa.logonpwdmanager.view;

import android.text.InputFilter;
import android.text.Spanned;

 class MaxLengthFilter implements InputFilter {

    private int maxLength;

    public MaxLengthFilter(CommEdit commEdit, int maxLength) {
        this.maxLength = maxLength;
    }

    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // keep is the room left after removing the replaced range. With max 20 and 18 chars where
        // 2 are replaced, keep is 4. null accepts the input unchanged; "" rejects all of it.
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
