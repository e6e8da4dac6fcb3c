package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    ActivityFinishListener(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }

    }
}
