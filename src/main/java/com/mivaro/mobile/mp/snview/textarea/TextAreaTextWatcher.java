package com.mivaro.mobile.mp.snview.textarea;

import android.text.Editable;
import android.text.TextWatcher;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

/**
 * Tells JS of each change of a textarea's text. A change that leaves the text as it was (a text
 * set to the same value) sends nothing.
 */
class TextAreaTextWatcher implements TextWatcher {

    private final ReactContext reactContext;
    private final TextArea view;
    private String previous;

    public TextAreaTextWatcher(ReactContext reactContext, TextArea view) {
        this.reactContext = reactContext;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previous = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals(previous)) {
            return;
        }
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
                .dispatchEvent(new TextAreaInputEvent(view));
    }
}
