package com.mivaro.mobile.epa.creditcard.view;

class FinishActivityRunnable implements Runnable {
    final CreditCardRepaymentFragment fragment;

    FinishActivityRunnable(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getActivity().finish();
    }
}
