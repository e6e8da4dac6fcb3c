package com.mivaro.mobile.mp.snview.textinput;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.textinput.ReactEditText;
import com.mivaro.mobile.mp.snview.base.SBaseReactTextInputManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * The mini program's one-line input (SMPInput): React's text input with the SMP tag; the keyboard
 * goes away when the input loses focus.
 */
public class TextInputManager extends SBaseReactTextInputManager {

    private static final String REACT_CLASS = "SMPInput";

    private final ReactApplicationContext context;

    public TextInputManager(ReactApplicationContext context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactEditText createViewInstance(ThemedReactContext themedContext) {
        ReactEditText editText = super.createViewInstance(themedContext);
        editText.setTag(new SBaseViewTag());
        return editText;
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, final ReactEditText editText) {
        super.addEventEmitters(reactContext, editText);
        final View.OnFocusChangeListener reactListener = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (reactListener != null) {
                    reactListener.onFocusChange(v, hasFocus);
                }
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
    }
}
