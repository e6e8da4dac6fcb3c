package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

class SetPayPwdCallback implements PayPwdManager.SetPayPwdListener {
    final CardDetailFragment fragment;

    SetPayPwdCallback(CardDetailFragment carddetailfragment) {
        fragment = carddetailfragment;
    }

    @Override
    public void callBack(PayPwdManager.SetPayPwdResult setpaypwdresult, String s) {
        if (setpaypwdresult == null)
            return;
        if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(setpaypwdresult.getResult()))
            fragment.getActivity().finish();
    }
}
