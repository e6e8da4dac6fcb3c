package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Hooks a subclass implements: appendChar adds one key, deleteLast removes the last one, and
 * onConfirmClick handles confirm.
 */
abstract class BaseSafeEditText extends EditText {
    public BaseSafeEditText(Context context) {
        super(context);
    }

    public BaseSafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public BaseSafeEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    abstract void onConfirmClick();

    abstract void deleteLast();

    abstract void appendChar(String key);
}
