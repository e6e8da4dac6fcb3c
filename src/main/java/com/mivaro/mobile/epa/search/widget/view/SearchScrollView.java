package com.mivaro.mobile.epa.search.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

/**
 * ScrollView that takes focus and hides the soft keyboard when a drag starts.
 */
public class SearchScrollView extends ScrollView {
    boolean focusRequested = false;

    public SearchScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchScrollView(Context context) {
        super(context);
    }

    /**
     * 开始滑动时让本视图获取焦点并收起软键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset per gesture so the focus request and keyboard hiding run at most once per
                // drag, on the first move.
                focusRequested = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!focusRequested) {
                    focusRequested = true;
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    requestFocus();
                    RechargeUtil.hideSoftInput(this);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
