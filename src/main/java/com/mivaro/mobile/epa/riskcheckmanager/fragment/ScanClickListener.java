package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.OcrActivityResolver;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;

class ScanClickListener implements View.OnClickListener {

    final BankCardFragment fragment;

    ScanClickListener(BankCardFragment bankCardFragment) {
        fragment = bankCardFragment;
    }

    @Override
    public void onClick(View v) {
        RiskClickTracker.reportClickNo(fragment, RiskClickTracker.ClickIndex.INDEX_ONE);
        Intent intent = new Intent(fragment.getActivity(), OcrActivityResolver.getOcrActivityClass());
        intent.putExtra("", true);
        fragment.startActivityForResult(intent, 10033);
    }
}
