package com.mivaro.mobile.epa.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One instalment choice of the loan cashier's grid: the amount per term line, the amount before
 * the discount (struck through, shown only when a discount type is given), and the rate line. The
 * chosen cell gets an orange frame; an interest-free choice shows its rate line in orange too.
 */
public class WayWardLoanGridViewItem extends LinearLayout {
    private static final int ACCENT = Color.parseColor("#FF5500");
    private static final int FRAME = Color.parseColor("#DDDDDD");

    private final TextView primaryText;
    private final TextView secondaryText;
    private final TextView tinyText;

    public WayWardLoanGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        primaryText = addText(15, Color.parseColor("#333333"));
        secondaryText = addText(12, Color.parseColor("#999999"));
        secondaryText.setPaintFlags(secondaryText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tinyText = addText(12, Color.parseColor("#666666"));
        showSelected(false);
    }

    /**
     * @param term       the number of terms, which the amount line already names
     * @param free       the rate is zero: the rate line is shown in orange
     * @param abateType  the discount type; empty means no discount, and the amount before it is
     *                   hidden
     */
    public void setData(String primary, String secondary, String tiny, String term, boolean free, String abateType) {
        primaryText.setText(primary);
        boolean discounted = !TextUtils.isEmpty(abateType) && !TextUtils.isEmpty(secondary);
        secondaryText.setText(discounted ? secondary : "");
        secondaryText.setVisibility(discounted ? View.VISIBLE : View.GONE);
        tinyText.setText(tiny);
        tinyText.setTextColor(free ? ACCENT : Color.parseColor("#666666"));
    }

    public void showSelected(boolean selected) {
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setCornerRadius(dp(4));
        frame.setStroke(dp(1), selected ? ACCENT : FRAME);
        setBackgroundDrawable(frame);
        setSelected(selected);
    }

    private TextView addText(int sp, int color) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
