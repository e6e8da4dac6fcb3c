package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.bigkoo.pickerview_new.TimePickerView;

import java.util.Date;

/**
 * Passes the chosen date to applyExpiryDate, which formats it onto the date button.
 */
class DatePickedListener implements TimePickerView.OnTimeSelectListener {
    final QPaySignCardInfoFragment fragment;

    DatePickedListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onTimeSelect(Date date, View view) {
        QPaySignCardInfoFragment.applyExpiryDate(this.fragment, date);
    }
}
