package com.eldero.android.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The dialogs' Button; their layouts give it its rounded background.
 */
public class JmRoundButton extends Button {

    public JmRoundButton(Context context) {
        super(context);
    }

    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JmRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
