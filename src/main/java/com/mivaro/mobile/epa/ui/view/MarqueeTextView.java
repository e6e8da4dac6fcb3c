package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *					描述: 用于小标题,标题等文本的动态滚动功能   
 * */
public class MarqueeTextView extends TextView{
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    /**
     * Reports focus regardless of real focus, so several instances can scroll at once, and any
     * isFocused() check on this view sees true.
     */
    @Override
    public boolean isFocused() {
        return true;//始终保持焦点，让跑马灯文字滚动
    }



}
