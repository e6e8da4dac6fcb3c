package com.mivaro.mobile.epa.primaryrealname.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for callers that only act after the text changed.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
