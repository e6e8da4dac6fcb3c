package com.mivaro.mobile.epa.search.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SearchVoiceTextView extends TextView {

    public SearchVoiceTextView(Context context) {
        super(context);
    }

    public SearchVoiceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchVoiceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left drawable. Only that one is taken into account when centring.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int w = getCompoundDrawablePadding();
                float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + w;
                // Shift so text plus left icon are centred together. Example: width 300, text 100,
                // icon 40, padding 10 gives a shift of 75.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
