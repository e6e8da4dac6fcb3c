package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates a row of six digit TextViews into itself and keeps them in order in digitViews.
 */
public class SixDigitView extends LinearLayout{

    public SixDigitView (Context context, AttributeSet attrs) {
        super(context, attrs);

        List<String> list = new ArrayList<String>();

        View view = inflate(context, R.layout.rcm_sms_verify_digits_line, this);
        TextView one = (TextView) view.findViewById(R.id.snbc_sms_digit_one);
        TextView two = (TextView) view.findViewById(R.id.snbc_sms_digit_two);
        TextView three = (TextView) view.findViewById(R.id.snbc_sms_digit_three);
        TextView four = (TextView) view.findViewById(R.id.snbc_sms_digit_four);
        TextView five = (TextView) view.findViewById(R.id.snbc_sms_digit_five);
        TextView six = (TextView) view.findViewById(R.id.snbc_sms_digit_six);

        digitViews[0] = one;
        digitViews[1] = two;
        digitViews[2] = three;
        digitViews[3] = four;
        digitViews[4] = five;
        digitViews[5] = six;

    }

    /**
     * Field initializers run before the constructor body, so this array already exists when the
     * constructor fills it.
     */
    private TextView[] digitViews = new TextView[6];

}
