package com.mivaro.mobile.epa.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the loan's repayment plan: the term and its date on the left, the term's total on
 * the right, and the principal and interest it is made of below.
 */
public class WayWardLoanRepayListItem extends LinearLayout {
    private final TextView dateText;
    private final TextView amountText;
    private final TextView detailText;

    public WayWardLoanRepayListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        dateText = text(14, Color.parseColor("#333333"), Gravity.START);
        amountText = text(14, Color.parseColor("#333333"), Gravity.END);
        line.addView(dateText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        line.addView(amountText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        detailText = text(12, Color.parseColor("#999999"), Gravity.END);
        addView(detailText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(String date, String amount, String detail) {
        dateText.setText(date);
        amountText.setText(amount);
        detailText.setText(detail);
    }

    /** @param colorRes a colour resource, so rows can alternate */
    public void setItemBackground(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    private TextView text(int sp, int color, int gravity) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setGravity(gravity);
        return text;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
