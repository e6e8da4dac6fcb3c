package com.mivaro.mobile.epa.mobilerecharge.common;

import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public final class SpannableTextBuilder {
    private SpannableStringBuilder spanBuilder;
    private int pendingState;
    private CharSequence text;
    private int spanFlags;
    private int foregroundColor;
    private int backgroundColor;

    /**
     * Starts with no colour and the flag value 33; flushSpans resets to the same values.
     */
    public SpannableTextBuilder() {
        spanBuilder = new SpannableStringBuilder();
        text = "";
        spanFlags = 33;
        foregroundColor = 301989888;
        backgroundColor = 301989888;
    }

    /**
     * Appends the pending text with the colours set for it, then resets the colours. Empty text
     * appends nothing, but the colours are still reset.
     */
    private void flushSpans() {
        if (pendingState == 0 && this.text.length() != 0) {
            int start = spanBuilder.length();
            spanBuilder.append(text);
            int end = spanBuilder.length();

            // 301989888 表示未设置颜色
            if (foregroundColor != 301989888) {
                spanBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
            }
            if (backgroundColor != 301989888) {
                spanBuilder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
            }
        }

        spanFlags = 33;
        foregroundColor = 301989888;
        backgroundColor = 301989888;
    }

    /**
     * Applies to the text set by the latest setText.
     * setText("a").setForegroundColor(c).setText("b") colours "a" and leaves "b" plain.
     */
    public SpannableTextBuilder setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpannableTextBuilder setText(CharSequence text) {
        // The previous text is flushed before it is replaced, so each colour stays with the text
        // it follows.
        flushSpans();
        pendingState = 0;
        this.text = text;
        return this;
    }

    public SpannableStringBuilder build() {
        // The last text is flushed here, so build must follow the final setText.
        flushSpans();
        return spanBuilder;
    }
}
