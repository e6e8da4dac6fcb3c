package com.mivaro.mobile.mp.snview.shadow;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * @description: 每行高度自定义
 */
public class SNCustomLineHeightSpan implements LineHeightSpan {
    private final int mHeight;

    public SNCustomLineHeightSpan(float height) {
        // Rounds up, so 20.2 gives 21 and the line is not shorter than requested.
        mHeight = (int) Math.ceil(height);
    }

    @Override
    public void chooseHeight(CharSequence text, int start,
                             int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
        if (fm.descent > mHeight) {
            fm.bottom = fm.descent = Math.min(mHeight, fm.descent);
            fm.top = fm.ascent = 0;
        } else if (-fm.ascent + fm.descent > mHeight) {
            fm.bottom = fm.descent;
            fm.top = fm.ascent = fm.descent - mHeight;
        } else if (-fm.ascent + fm.bottom > mHeight) {
            fm.top = fm.ascent;
            fm.bottom = fm.ascent + mHeight;
        } else if (-fm.top + fm.bottom > mHeight) {
            fm.top = fm.bottom - mHeight;
        } else {
            // Extra space is split with the odd pixel on top. mHeight 21 with top -10 and bottom 6
            // gives top -13 and bottom 8.
            float per = (mHeight - (-fm.top + fm.bottom)) / 2f;
            fm.top = fm.top - (int) Math.ceil(per);
            fm.bottom = fm.bottom + (int) Math.floor(per);
            fm.ascent = fm.top;
            fm.descent = fm.bottom;
        }

    }
}
