package com.mivaro.mobile.epa.launcher.loan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Only onTouchEvent is overridden, so scrolling from code through the inherited scrollTo and
 * smoothScrollTo still moves the content.
 */
public class CustNoHorScrollView extends HorizontalScrollView {

    public CustNoHorScrollView(Context context) {
        super(context);
    }

    public CustNoHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustNoHorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Consumes every touch so the user cannot scroll this view
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
