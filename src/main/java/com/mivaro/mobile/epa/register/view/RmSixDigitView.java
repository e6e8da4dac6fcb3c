package com.mivaro.mobile.epa.register.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.register.R;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

/**
 * SMS verification六位数字输入视图
 */
public class RmSixDigitView extends LinearLayout {

    private TextView[] digitViews = new TextView[6];
    private List<String> digits = new ArrayList<String>();
    private OnInputFinishListener inputFinishListener;

    public RmSixDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RmSixDigitView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View contentView = LinearLayout.inflate(context,
                R.layout.rm_sms_verify_digits_line, this);
        TextView digitOne = (TextView) contentView.findViewById(R.id.snbc_sms_digit_one);
        TextView digitTwo = (TextView) contentView.findViewById(R.id.snbc_sms_digit_two);
        TextView digitThree = (TextView) contentView.findViewById(R.id.snbc_sms_digit_three);
        TextView digitFour = (TextView) contentView.findViewById(R.id.snbc_sms_digit_four);
        TextView digitFive = (TextView) contentView.findViewById(R.id.snbc_sms_digit_five);
        TextView digitSix = (TextView) contentView.findViewById(R.id.snbc_sms_digit_six);

        digitViews[0] = digitOne;
        digitViews[1] = digitTwo;
        digitViews[2] = digitThree;
        digitViews[3] = digitFour;
        digitViews[4] = digitFive;
        digitViews[5] = digitSix;
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        inputFinishListener = listener;
    }

    public void addDigit(String digit) {
        if (digits != null && digits.size() < 6) {
            digits.add(digit);
            int length = digits.size();
            int position = length - 1;
            digitViews[position].setText(digit);
            if (digits.size() == 6 && inputFinishListener != null) {
                String inputDigits = "";
                if (digits != null) {
                    int size = digits.size();
                    for (int i = 0; i < size; i++) {
                        inputDigits = CommonUtils2.newBuilder(inputDigits).append(digits.get(i)).toString();
                    }
                }
                inputFinishListener.onInputFinish(inputDigits);
            }
        }
    }

    public void clearDigits() {
        if (digits != null && digits.size() > 0 && digitViews != null) {
            for (TextView tv : digitViews) {
                tv.setText("");
            }
            digits.clear();
        }
    }

    public void removeLastDigit() {
        if (digits != null && digits.size() > 0) {
            int length = digits.size();
            int position = length - 1;
            if (digitViews != null && digitViews.length > position) {
                digitViews[position].setText("");
                digits.remove(position);
            }
        }
    }


    public interface OnInputFinishListener {
        void onInputFinish(String digits);
    }
}
