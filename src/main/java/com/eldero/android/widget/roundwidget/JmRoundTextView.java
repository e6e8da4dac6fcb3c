package com.eldero.android.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The dialogs' TextView; their layouts give it its rounded background.
 */
public class JmRoundTextView extends TextView {

    public JmRoundTextView(Context context) {
        super(context);
    }

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JmRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
