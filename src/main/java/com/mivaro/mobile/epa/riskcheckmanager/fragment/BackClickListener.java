package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.view.View;

import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;

/**
 * Back link of SimplePwdCheckFragment. It is tracked as INDEX_TWO, while password completion is
 * INDEX_ONE.
 */
class BackClickListener implements View.OnClickListener{

    final SimplePwdCheckFragment fragment;

    BackClickListener(final SimplePwdCheckFragment myFragment){
        this.fragment = myFragment;
    }

    @Override
    public void onClick(View v) {
        RiskClickTracker.reportClickNo(fragment, RiskClickTracker.ClickIndex.INDEX_TWO);
        fragment.getActivity().onBackPressed();
    }
}
