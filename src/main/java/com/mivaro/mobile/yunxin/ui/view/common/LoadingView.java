package com.mivaro.mobile.yunxin.ui.view.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中：转圈和一行提示
 */
public class LoadingView extends LinearLayout {

    private static final String DEFAULT_TEXT = "加载中...";

    private TextView mTextView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#666666"));
        mTextView.setText(DEFAULT_TEXT);
        addView(mTextView);
    }

    public void show() {
        show(DEFAULT_TEXT);
    }

    public void show(String text) {
        mTextView.setText(text);
        setVisibility(VISIBLE);
    }
}
