package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;

import com.bigkoo.pickerview_new.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import text.CommonUtils2;

class DatePickListener implements TimePickerView.OnTimeSelectListener {
    final CardInfoFragment fragment;

    DatePickListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        Calendar calendar = fragment.calendar;
        if(null != calendar) {
            calendar.setTime(date);
            // Calendar field 1 is YEAR and field 2 is the zero-based MONTH, hence the +1. Month
            // index 8 gives "9", padded to "09".
            String s = (new StringBuilder()).append(calendar.get(1)).append("").toString();
            String s1 = (new StringBuilder()).append(1 + calendar.get(2)).append("").toString();
            if(s1.length() == 1)
                s1 = CommonUtils2.newBuilderString("0").append(calendar.get(2) + 1).toString();
            int i = s.length();
            // Writes "MM/YY" using the last two digits of the year. The submit code splits this
            // fixed layout by position.
            fragment.expiryEdit.setText(CommonUtils2.newBuilderTwo(s1, "/").append(s.substring(i - 2, i)).toString());
        }
    }
}
