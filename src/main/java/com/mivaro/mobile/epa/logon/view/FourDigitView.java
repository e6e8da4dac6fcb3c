package com.mivaro.mobile.epa.logon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four cells for the last four characters of an ID card number; the listener gets the four
 * characters once the last cell is filled.
 */
public class FourDigitView extends LinearLayout {

    public interface FourDigitListener {
        void onInputComplete(String id);
    }

    private final TextView[] cells = new TextView[4];
    private final StringBuilder input = new StringBuilder();
    private FourDigitListener listener;

    public FourDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setTextSize(20);
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setListener(FourDigitListener listener) {
        this.listener = listener;
    }

    public void inputChar(String text) {
        if (text == null || input.length() >= cells.length) {
            return;
        }
        for (int i = 0; i < text.length() && input.length() < cells.length; i++) {
            cells[input.length()].setText(String.valueOf(text.charAt(i)));
            input.append(text.charAt(i));
        }
        if (input.length() == cells.length && listener != null) {
            listener.onInputComplete(input.toString());
        }
    }

    public void deleteChar() {
        if (input.length() == 0) {
            return;
        }
        input.deleteCharAt(input.length() - 1);
        cells[input.length()].setText("");
    }
}
