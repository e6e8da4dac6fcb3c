package com.mivaro.mobile.epa.account.liftloss;

import android.view.View;

import com.bigkoo.pickerview_new.TimePickerView;

import java.util.Calendar;
import java.util.Date;

class DateSelectListener implements TimePickerView.OnTimeSelectListener {
    final CardHolderInfoFragment fragment;

    DateSelectListener(CardHolderInfoFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Calendar calendar=fragment.calendar;
        if (calendar != null) {
            calendar.setTime(date);

            String year = calendar.get(Calendar.YEAR) + "";
            String month = calendar.get(Calendar.MONTH) + 1 + "";
            if (month.length() == 1) {
                month = "0" + (calendar.get(Calendar.MONTH) + 1);
            }
            int leng = year.length();
            fragment.expiryEdit.setText(month + "/" + year.substring(leng - 2, leng));
        }
    }}
