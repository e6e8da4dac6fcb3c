package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener = null;

    public interface ScrollListener {

        void onScrollChanged();

    }
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The listener gets no coordinates. It runs after super, so the scroll position is already
     * updated.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l,t,oldl,oldt);
        if(scrollListener != null){
            scrollListener.onScrollChanged();
        }
    }

}
