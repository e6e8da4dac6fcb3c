package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrowView extends ScrollView {
    public ScrowView(Context context, AttributeSet attr){
        super(context,attr);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    public ScrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always returns false, so this view never consumes a touch itself and the event goes back to
     * its parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
