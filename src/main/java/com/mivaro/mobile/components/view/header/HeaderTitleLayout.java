package com.mivaro.mobile.components.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The header's title area: a FrameLayout that tells its listener each time its size changes, so the header
 * can keep the title and the actions from overlapping.
 */
public class HeaderTitleLayout extends FrameLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private OnSizeChangedListener onSizeChangedListener;

    public HeaderTitleLayout(Context context) {
        super(context);
    }

    public HeaderTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
