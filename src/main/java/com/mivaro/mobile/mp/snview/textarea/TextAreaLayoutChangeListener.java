package com.mivaro.mobile.mp.snview.textarea;

import android.view.View;
import android.widget.EditText;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;

/**
 * Sends a line-change event only when the line count differs from the last one seen, not on every
 * layout pass.
 */
public class TextAreaLayoutChangeListener implements View.OnLayoutChangeListener {

    private EventDispatcher mEventDispatcher;
    private EditText mEditText;
    /**
     * Starts at 0, so the first layout that has at least one line sends an event.
     */
    private int lineCount = 0;

    public TextAreaLayoutChangeListener(ReactContext reactContext, EditText viewClass) {
        mEditText = viewClass;
        UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
        mEventDispatcher = uiManager.getEventDispatcher();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (lineCount != mEditText.getLineCount()) {
            lineCount = mEditText.getLineCount();
            mEventDispatcher.dispatchEvent(new TextAreaLineChangedEvent(mEditText, lineCount));
        }
    }
}
