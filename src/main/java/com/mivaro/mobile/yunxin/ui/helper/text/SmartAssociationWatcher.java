package com.mivaro.mobile.yunxin.ui.helper.text;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Adds a second listener that gets the trimmed text on every change, without the parent's 5-second
 * limit.
 */
public class SmartAssociationWatcher extends ChatTextWatcher {

    private OnAssociationInputListener associationListener;

    public SmartAssociationWatcher(EditText editText, TextView textView) {
        super(editText, textView);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The parent runs first, so the length cut and the send button update happen before the
        // association listener is called.
        super.afterTextChanged(s);
        if (associationListener != null) {
            associationListener.onTextInput(s.toString().trim());
        }
    }

    public OnAssociationInputListener getAssociationListener() {
        return associationListener;
    }

    public void setAssociationListener(OnAssociationInputListener associationListener) {
        this.associationListener = associationListener;
    }

    public interface OnAssociationInputListener {
        void onTextInput(String text);
    }

}
