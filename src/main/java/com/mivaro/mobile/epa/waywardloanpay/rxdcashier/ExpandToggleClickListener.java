package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;

class ExpandToggleClickListener implements View.OnClickListener {
    final WayWardLoanCapitalFragment fragment;
    ExpandToggleClickListener(WayWardLoanCapitalFragment paramfragment){
        fragment = paramfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateChoicesExpandText(fragment.pendingFlag);
        ViewGroup.LayoutParams localLayoutParams = fragment.choicesGrid.getLayoutParams();
        int i = localLayoutParams.height;
        // The height is scaled by visibleCount / previousCount, with the division done first: 300
        // / 6 * 3 = 150. previousCount must be non-zero.
        localLayoutParams.height = (i / fragment.previousCount * fragment.visibleCount);
        fragment.choicesGrid.setLayoutParams(localLayoutParams);
        // pendingFlag flips on every click and decides the label shown for the next toggle.
        if (this.fragment.pendingFlag) {
            this.fragment.pendingFlag = false;
            this.fragment.choicesMore.setText(R.string.wayward_pay_choices_all);
        } else {
            this.fragment.pendingFlag = true;
            this.fragment.choicesMore.setText(R.string.wayward_pay_choices_part);
        }

    }
}
