package com.mivaro.mobile.epa.redpacketenvelope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacketenvelope.R;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

/**
 * Shows up to six digits, one per TextView, and reports the joined string once the sixth digit is
 * entered.
 */
public class SixDigitView extends LinearLayout {

    private OnInputFinishListener inputListener;
    private List<String> digits;
    private TextView[] digitViews = new TextView[6];

    public SixDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        digits = new ArrayList<>();

        initViews(context);
    }

    public SixDigitView(Context context) {
        super(context);

        digits = new ArrayList<>();

        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is inflated into this view, so the six ids below are looked up among its
        // children.
        inflate(context, R.layout.red_envelope_sms_verify_digits_line, this);

        TextView one = (TextView) findViewById(R.id.snbc_sms_digit_one);
        TextView two = (TextView) findViewById(R.id.snbc_sms_digit_two);
        TextView three = (TextView) findViewById(R.id.snbc_sms_digit_three);
        TextView four = (TextView) findViewById(R.id.snbc_sms_digit_four);
        TextView five = (TextView) findViewById(R.id.snbc_sms_digit_five);
        TextView six = (TextView) findViewById(R.id.snbc_sms_digit_six);
        digitViews[0] = one;
        digitViews[1] = two;
        digitViews[2] = three;
        digitViews[3] = four;
        digitViews[4] = five;
        digitViews[5] = six;
    }

    /**
     * Sets listener for input finish completed event.
     *
     * @param listener Instance of OnInputFinishListener
     */
    public void setInputFinishListener(OnInputFinishListener listener) {
        inputListener = listener;
    }

    /**
     * Adds a digit to the digits list, updates the UI. If the list is full, calls the inputListener.
     */
    public void addDigit(String digit) {
        // A seventh digit is dropped. The list is not cleared after completion, so only
        // removeDigit makes room again.
        if (digits == null || digits.size() >= 6) {
            return;
        }

        digits.add(digit);
        int index = digits.size() - 1;
        // Set content
        digitViews[index].setText(digit);

        // Fires only on the sixth digit; with no listener set, input just stops at six.
        if (digits.size() == 6 && inputListener != null) {
            String result = "";
            if (digits != null) {
                for (int i = 0, size = digits.size(); i < size; i++) {
                    // Digits are joined in entry order, e.g. "1","2","3","4","5","6" gives
                    // "123456".
                    result = CommonUtils2.newBuilderString(result).append(digits.get(i)).toString();
                }
            }

            inputListener.onInputFinish(result);
        }
    }

    /**
     * Removes the last digit from the digits list, updates the UI.
     */
    public void removeDigit() {
        if (digits == null || digits.size() <= 0) {
            return;
        }

        int index = digits.size() - 1;
        // digitViews always holds six entries, and index is at most five, so this check always
        // passes.
        if (digitViews != null && digitViews.length > index) {
            // Clear content
            digitViews[index].setText("");
            digits.remove(index);
        }
    }

    public interface OnInputFinishListener {
        public void onInputFinish(String digits);
    }
}
