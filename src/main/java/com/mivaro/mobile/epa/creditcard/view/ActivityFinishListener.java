package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
    final CreditCardRepaymentFragment.ClickHandler clickOwner;

    ActivityFinishListener(CreditCardRepaymentFragment.ClickHandler clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onClick(View view) {
        if(this.clickOwner.fragment.getActivity() != null) {
            this.clickOwner.fragment.getActivity().finish();
        }

    }
}
