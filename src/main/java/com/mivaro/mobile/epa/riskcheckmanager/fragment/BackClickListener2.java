package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.view.View;

import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;

class BackClickListener2 implements View.OnClickListener {

    final SimplePwdCheckNewFragment fragment;

    BackClickListener2(SimplePwdCheckNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RiskClickTracker.reportClickNo(fragment, RiskClickTracker.ClickIndex.INDEX_TWO);
        fragment.getActivity().onBackPressed();
    }
}
