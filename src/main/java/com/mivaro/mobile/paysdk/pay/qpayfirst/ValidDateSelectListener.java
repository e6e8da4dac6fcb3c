package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.bigkoo.pickerview_new.TimePickerView;

import java.util.Date;

/**
 * Passes the picked date to QPayCreditFragment, which shows it as the card's valid-thru date; the
 * view argument is unused.
 */
class ValidDateSelectListener implements TimePickerView.OnTimeSelectListener {
    final QPayCreditFragment fragment;

    ValidDateSelectListener(QPayCreditFragment qpaycreditfragment) {
        this.fragment = qpaycreditfragment;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        QPayCreditFragment.applyValidDate(this.fragment, date);
    }
}
