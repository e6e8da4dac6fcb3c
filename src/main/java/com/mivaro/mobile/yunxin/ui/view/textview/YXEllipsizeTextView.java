package com.mivaro.mobile.yunxin.ui.view.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 富文本消息的正文：超过行数（布局里的 maxLines，默认 3 行）的部分以“…”收尾
 */
public class YXEllipsizeTextView extends TextView {

    private static final int DEFAULT_MAX_LINES = 3;

    public YXEllipsizeTextView(Context context) {
        this(context, null);
    }

    public YXEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getMaxLines() <= 0 || getMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(DEFAULT_MAX_LINES);
        }
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
