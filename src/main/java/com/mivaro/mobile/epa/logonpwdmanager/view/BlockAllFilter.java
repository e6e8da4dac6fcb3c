package com.mivaro.mobile.epa.logonpwdmanager.view;

import android.text.InputFilter;
import android.text.Spanned;

 class BlockAllFilter implements InputFilter {
    BlockAllFilter(CommEdit commEdit) {
    }

    /**
     * Returning null accepts every change unchanged, so input passes through as is.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        return null;
    }
}
