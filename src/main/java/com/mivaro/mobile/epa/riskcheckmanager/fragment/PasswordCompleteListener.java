package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.view.RcmSimplePasswordEditText;

/**
 * Runs when SimplePwdCheckFragment's password box is full.
 */
class PasswordCompleteListener implements RcmSimplePasswordEditText.PwdCompleteListener{

    final SimplePwdCheckFragment fragment;

    PasswordCompleteListener(final SimplePwdCheckFragment myFragment){
        this.fragment =  myFragment;
    }

    @Override
    public void onPasswordComplete(String paw) {
        RiskClickTracker.reportClickNo(fragment, RiskClickTracker.ClickIndex.INDEX_ONE);
        ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
        // Shows progress, then validates with type "1" and false. The normal-password screens use
        // "0".
        fragment.checkRequester.validateSpwd("1", paw, fragment.callback, RechargeUtil.getUomForPwdCheck(),false);
    }
}
