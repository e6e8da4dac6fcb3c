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
        fragment.updateRowCount(fragment.pendingFlag);
        ViewGroup.LayoutParams layoutParams = fragment.choicesGrid.getLayoutParams();
        int i = layoutParams.height;
        // The height is scaled by visibleRowCount / previousRowCount, with the division done first: 300
        // / 6 * 3 = 150. previousRowCount must be non-zero.
        layoutParams.height = (i / fragment.previousRowCount * fragment.visibleRowCount);
        fragment.choicesGrid.setLayoutParams(layoutParams);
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
