package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位短信验证码的显示格：由安全键盘逐位输入（addDigit / deleteLast），满六位时把整串交给 DigitListener。
 */
public class RcmSMSDigitView extends LinearLayout {

    private static final int LENGTH = 6;

    private final TextView[] cells = new TextView[LENGTH];
    private final StringBuilder digits = new StringBuilder();
    private DigitListener digitListener;

    public RcmSMSDigitView(Context context) {
        this(context, null);
    }

    public RcmSMSDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.LTGRAY);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(20);
            cell.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            addView(cell, params);
            cells[i] = cell;
        }
    }

    public void setDigitListener(DigitListener listener) {
        this.digitListener = listener;
    }

    /** 追加输入，超出六位的部分不收 */
    public void addDigit(String input) {
        if (input == null || digits.length() >= LENGTH) {
            return;
        }
        for (int i = 0; i < input.length() && digits.length() < LENGTH; i++) {
            char c = input.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        refresh();
        if (digits.length() == LENGTH && digitListener != null) {
            digitListener.onDigit(digits.toString());
        }
    }

    public void deleteLast() {
        if (digits.length() > 0) {
            digits.deleteCharAt(digits.length() - 1);
            refresh();
        }
    }

    public void clear() {
        digits.setLength(0);
        refresh();
    }


    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < digits.length() ? String.valueOf(digits.charAt(i)) : "");
        }
    }

    public interface DigitListener {
        void onDigit(String digit);
    }
}
