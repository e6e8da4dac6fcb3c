package com.uc.webview.export.detector;

import com.uc.webview.export.core.interfaces.Valued;

public final class IntValueHolder implements Valued {

    int value;

    // The second argument is accepted but not used.
    public IntValueHolder(int value, Object extra) {
        this.value = value;
    }

    /**
     * Ignores both arguments and always returns the stored int, boxed.
     */
    public final Object getValue(int index, Object[] args) {
        return value;
    }
}
