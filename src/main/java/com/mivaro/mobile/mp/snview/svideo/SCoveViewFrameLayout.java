package com.mivaro.mobile.mp.snview.svideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SCoveViewFrameLayout extends FrameLayout {

    public SCoveViewFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SCoveViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SCoveViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are intentionally not laid out here
    }
}
