package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 跑马灯文本：即 ui.view 的 MarqueeTextView（始终当作有焦点，文字一直滚动）。
 */
public class MarqueeTextView extends com.mivaro.mobile.epa.ui.view.MarqueeTextView {
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }
}
