package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

class FocusVisibilityListener implements View.OnFocusChangeListener {
    final QPayAddCardFragment fragment;


    FocusVisibilityListener(QPayAddCardFragment qpayaddcardfragment) {
        this.fragment = qpayaddcardfragment;

    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            fragment.deleteInputView.setVisibility(View.VISIBLE);
            QPayAddCardFragment.onCardNoFocused(fragment);
        }
    }
}
