package com.mivaro.mobile.epa.heshenloan.fragment;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;

class OssFailListener implements OssManager.FailCallback {
    final FillInfoFragment.FinanceFragment owner;

    OssFailListener(FillInfoFragment.FinanceFragment financeFragment) {
        owner = financeFragment;
    }

    @Override
    public void fail(String s) {
        ProgressViewDialog.getInstance().showProgressDialog(owner.fillInfoFragment.getActivity());
        owner.fillInfoFragment.goToNextStep();
    }
}
