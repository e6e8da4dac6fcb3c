package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.bigkoo.pickerview_new.a_2;

import java.util.Date;

/**
 * Passes the picked date to QPayCreditFragment, which shows it as the card's valid-thru date; the
 * view argument is unused.
 */
class ValidDateSelectListener implements a_2.b_2 {
    final QPayCreditFragment fragment;

    ValidDateSelectListener(QPayCreditFragment qpaycreditfragment) {
        this.fragment = qpaycreditfragment;
    }

    @Override
    public void a(Date date, View view) {
        QPayCreditFragment.applyValidDate(this.fragment, date);
    }
}
