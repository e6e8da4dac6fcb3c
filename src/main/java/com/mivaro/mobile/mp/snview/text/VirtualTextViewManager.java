package com.mivaro.mobile.mp.snview.text;

import com.facebook.react.views.text.ReactVirtualTextViewManager;

/**
 * Nested text inside an SMPText (SMPVirtualText): it has no view of its own, its spans go into the
 * enclosing text.
 */
public class VirtualTextViewManager extends ReactVirtualTextViewManager {

    private static final String REACT_CLASS = "SMPVirtualText";

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
