package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankListActivity;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;

class BankListClickListener implements View.OnClickListener {

    final BankCardFragment fragment;

    BankListClickListener(BankCardFragment bankCardFragment) {
        fragment = bankCardFragment;
    }

    @Override
    public void onClick(View v) {
        RiskClickTracker.reportClickNo(fragment, RiskClickTracker.ClickIndex.INDEX_THREE);
        if ("withdraw".equals(fragment.businessType)) {
            Intent intent = new Intent(fragment.getActivity(), RcmBankListActivity.class);
            intent.putExtra("onlyDebit", true);
            intent.putExtra("businessType", fragment.businessType);
            fragment.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), RcmBankListActivity.class);
            intent.putExtra("businessType", fragment.businessType);
            fragment.getActivity().startActivity(intent);
        }
    }
}
