package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;

/**
 * The pay SMS page opened after the second SMS check hands back its send result and the code the
 * user typed: the sign-pay goes on with that SMS.
 */
class CardSignCallbackHolder implements SmsCheckFragment.SmsCheckListener {
    final QuickPaySmsFragment.CardSmsCallback host;

    CardSignCallbackHolder(QuickPaySmsFragment.CardSmsCallback cardSmsCallback) {
        this.host = cardSmsCallback;
    }

    @Override
    public void onSmsCodeConfirm(CashierSendSms result, String smsCode) {
        if (result != null) {
            host.fragment.cashierSendSms = result;
        }
        host.fragment.verifySmsAndPay(smsCode);
    }
}
