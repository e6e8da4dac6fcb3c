package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.bigkoo.pickerview_new.c.a_2;

/**
 * Forwards the picker callback and its view to QPayCreditFragment.onPickerButtonClick.
 */
class PickerSelectListener implements a_2 {

    final QPayCreditFragment fragment;

    PickerSelectListener(QPayCreditFragment qPayCreditFragment) {
        this.fragment = qPayCreditFragment;
    }

    @Override
    public void a(View view) {
        QPayCreditFragment.onPickerButtonClick(this.fragment, view);
    }
}
