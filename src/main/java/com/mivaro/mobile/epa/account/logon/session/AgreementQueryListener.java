package com.mivaro.mobile.epa.account.logon.session;

import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Turns the agreement query response into a single AgreementCallback result.
 */
final class AgreementQueryListener implements Response.Listener {
    final UserPrivacyDeclarationUtil.AgreementCallback callback;

    AgreementQueryListener(UserPrivacyDeclarationUtil.AgreementCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse res = (ApiResponse) response;
        // A null response or a code other than 0000 is reported as not agreed with an empty url.
        if (res == null) {
            this.callback.onResult(false, "");
        } else if (TextUtils.equals("0000", res.getResponseCode())) {
            String url = res.getAgreementUrl();
            // Agreement counts only with a non-empty url. Only then is the current account cached,
            // after the callback has run.
            if (res.getIsAgreed() && !TextUtils.isEmpty(url)) {
                UserPrivacyDeclarationUtil.AgreementCallback agreementCallback = this.callback;
                if (agreementCallback != null) {
                    agreementCallback.onResult(true, url);
                    LogonManager.getInstance().setAccount(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                }
            } else {
                UserPrivacyDeclarationUtil.AgreementCallback agreementCallback2 = this.callback;
                if (agreementCallback2 != null) {
                    agreementCallback2.onResult(false, url);
                }
            }
        } else {
            this.callback.onResult(false, "");
        }
    }
}
