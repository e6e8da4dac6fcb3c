package com.mivaro.mobile.epa.ui.paybarcode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 付款码刷新倒计时进度条：水平样式，满格 600，与付款码页每轮的 600 次计时一致。
 */
public class ProgressBarView extends ProgressBar {

    private static final int MAX = 600;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
    }
}
