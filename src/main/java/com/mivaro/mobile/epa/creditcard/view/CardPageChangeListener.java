package com.mivaro.mobile.epa.creditcard.view;

import android.support.v4.view.ViewPager;

/**
 * Swiping to another card makes it the card to repay.
 */
class CardPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CreditCardRepaymentFragment fragment;

    CardPageChangeListener(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        CreditCardRepaymentFragment.selectCard(fragment, position);
    }
}
