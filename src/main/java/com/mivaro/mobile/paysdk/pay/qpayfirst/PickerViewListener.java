package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.bigkoo.pickerview_new.listener.CustomListener;

/**
 * Gets the picker's custom layout root and hands it to QPaySignCardInfoFragment to set up its
 * title and buttons.
 */
class PickerViewListener implements CustomListener {
    final QPaySignCardInfoFragment fragment;

    PickerViewListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void customLayout(View view) {
        QPaySignCardInfoFragment.setupPickerLayout(this.fragment, view);
    }
}
