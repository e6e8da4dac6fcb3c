package com.mivaro.mobile.mp.snview.sbutton;

import android.content.Context;
import android.view.Gravity;

import com.facebook.react.views.text.ReactTextView;

/**
 * The view behind SMPButton: a React text view whose text is centred. "type" (primary, default,
 * warn) is kept on the view; the colours come from the styles the page sets.
 */
public class SButton extends ReactTextView {

    private String type;

    public SButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
