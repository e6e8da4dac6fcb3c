package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.bigkoo.pickerview_new.listener.CustomListener;

/**
 * Forwards the picker's custom layout root to QPayCreditFragment, which binds its buttons.
 */
class ValidDatePickerLayoutListener implements CustomListener {
    final QPayCreditFragment fragment;

    ValidDatePickerLayoutListener(QPayCreditFragment qPayCreditFragment) {
        this.fragment = qPayCreditFragment;
    }

    @Override
    public void customLayout(View view) {
        QPayCreditFragment.bindPickerLayout(this.fragment, view);
    }
}
