package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import text.CommonUtils2;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmAddBankCardActivity;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.ModifyMobileHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;

class KeyboardConfirmListener implements NewSafeKeyboard.ConfirmListener {

    final BankCardFragment fragment;

    KeyboardConfirmListener(BankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnConfirmClicked() {
        RiskClickTracker.reportClickNo(fragment, RiskClickTracker.ClickIndex.INDEX_TWO);
        int length = CommonUtils2.getTextLength(fragment.cardNumberEdit);
        if (length >= 17) {
            if (fragment.keyboard != null) {
                fragment.keyboard.dismiss(true);
            }
            ProgressDialogManager.getInstance().show(fragment.getActivity());
            String cardNumber = CommonUtils2.replaceText(fragment.cardNumberEdit, "", "");
            CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
            fragment.requester.sendQueryBankCardInfo(cardNumber, fragment.businessType, fragment.callback, verifier != null && verifier instanceof PayPwdHandler ? new UomBean("", "", RcmAddBankCardActivity.class.getName()) :
                    verifier != null && verifier instanceof LoginPwdHandler ? new UomBean("", "", RcmAddBankCardActivity.class.getName()) :
                            verifier != null && verifier instanceof ModifyMobileHandler ? new UomBean("", "", RcmAddBankCardActivity.class.getName()) : null);
        } else {
            RechargeUtil.showToast("卡号位数不正确");
        }
    }
}
