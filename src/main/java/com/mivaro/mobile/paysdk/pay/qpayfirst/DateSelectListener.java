package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.bigkoo.pickerview_new.TimePickerView;

import java.util.Date;

/**
 * Passes the picked date to QPayCreditFragment; the view argument is unused.
 */
class DateSelectListener implements TimePickerView.OnTimeSelectListener {
    final QPayCreditFragment fragment;

    DateSelectListener(QPayCreditFragment qpaycreditfragment) {
        this.fragment = qpaycreditfragment;

    }

    @Override
    public void a(Date date, View view) {
        QPayCreditFragment.handleDatePicked(this.fragment, date);
    }
}
