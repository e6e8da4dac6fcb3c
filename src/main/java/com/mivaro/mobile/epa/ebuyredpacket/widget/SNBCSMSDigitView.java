package com.mivaro.mobile.epa.ebuyredpacket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.ebuyredpacket.R;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

/**
 * 短信验证码输入view，输满6位时回调
 */
public class SNBCSMSDigitView extends LinearLayout {

    /**
     * digitViews has six fixed slots. The size of digits is the number of filled slots, and the
     * digit at index i is shown in slot i.
     */
    private TextView[] digitViews;
    private OnInputFinishListener listener;
    private List<String> digits;


    public SNBCSMSDigitView(Context context) {
        super(context);
        digitViews = new TextView[6];
        digits = new ArrayList<>();
        init(context);
    }

    public SNBCSMSDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        digitViews = new TextView[6];
        digits = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.erp_sms_verify_digits_line, this);
        TextView digitOne = (TextView) view.findViewById(R.id.snbc_sms_digit_one);
        TextView digitTwo = (TextView) view.findViewById(R.id.snbc_sms_digit_two);
        TextView digitThree = (TextView) view.findViewById(R.id.snbc_sms_digit_three);
        TextView digitFour = (TextView) view.findViewById(R.id.snbc_sms_digit_four);
        TextView digitFive = (TextView) view.findViewById(R.id.snbc_sms_digit_five);
        TextView digitSix = (TextView) view.findViewById(R.id.snbc_sms_digit_six);
        digitViews[0] = digitOne;
        digitViews[1] = digitTwo;
        digitViews[2] = digitThree;
        digitViews[3] = digitFour;
        digitViews[4] = digitFive;
        digitViews[5] = digitSix;
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;

    }

    public void appendDigit(String digit) {

        // Once six digits are in, further input is ignored until deleteLast or clear frees a slot.
        if (digits == null || digits.size() >= 6) {
            return;
        }

        digits.add(digit);


        int index = digits.size() - 1;
        digitViews[index].setText(digit);

        // Fires only on the append that reaches six. If no listener is set at that moment, no
        // later append triggers it.
        if (digits.size() == 6 && listener != null) {

            String fullDigit = "";

            if (digits != null) {
                int digitsSize = digits.size();
                for (int i = 0; i < digitsSize; i++) {
                    // Digits are joined in entry order, so entering 1 to 6 gives "123456".
                    fullDigit = CommonUtils2.newBuilderString(fullDigit).append(digits.get(i)).toString();
                }
            }

            listener.onInputFinish(fullDigit);
        }
    }

    public void deleteLast() {
        if (digits == null || digits.size() <= 0) {
            return;
        }
        int index = digits.size() - 1;

        if (digitViews == null || digitViews.length <= index) {
            return;
        }

        digitViews[index].setText("");
        digits.remove(index);
    }

    public void clear() {

        // With nothing entered, the slots are left untouched.
        if (digits == null || digits.size() <= 0) {
            return;
        }
        if (digitViews == null) {
            return;
        }

        int digitViewsSize = digitViews.length;

        for (int i = 0; i < digitViewsSize; i++) {
            digitViews[i].setText("");
        }
        digits.clear();
    }

    public interface OnInputFinishListener {
        void onInputFinish(String digits);
    }
}
