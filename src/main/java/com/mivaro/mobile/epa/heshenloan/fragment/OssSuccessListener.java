package com.mivaro.mobile.epa.heshenloan.fragment;

import com.mivaro.mobile.epa.hsloan.cache.LoanSession;
import com.mivaro.mobile.epa.oss.OssManager;

import java.util.Map;

class OssSuccessListener implements OssManager.MapCallback {
    final FillInfoFragment.FinanceFragment owner;

    OssSuccessListener(FillInfoFragment.FinanceFragment financeFragment) {
        owner = financeFragment;
    }
    @Override
    public void success(Map<String, String> values) {
        owner.fillInfoFragment.submitter.idCardVerify(owner.fillInfoFragment.getActivity(), LoanSession.getChannel(), values, "0", owner.fillInfoFragment.submitCallback,owner.fillInfoFragment.uomBean);
    }
}
