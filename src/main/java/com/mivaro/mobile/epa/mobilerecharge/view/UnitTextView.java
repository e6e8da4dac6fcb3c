package com.mivaro.mobile.epa.mobilerecharge.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A number followed by its unit, the unit in smaller type: setNum("50", "元") shows 50元.
 */
public class UnitTextView extends TextView {

    public UnitTextView(Context context) {
        super(context);
    }

    public UnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(String number, String unit) {
        String num = number == null ? "" : number;
        String u = unit == null ? "" : unit;
        SpannableString text = new SpannableString(num + u);
        text.setSpan(new RelativeSizeSpan(0.6f), num.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
