package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * Repeats the account logout request once auto logon has finished.
 */
class LogonRetryCallback implements UpdateCallback {
    final CloseAccountApi owner;
    final CloseAccountApi.CloseAccountCallback callback;
    final String idNo;
    final String checkType;
    final String password;
    final String reason;
    final UomBean uomBean;

    LogonRetryCallback(CloseAccountApi owner, CloseAccountApi.CloseAccountCallback callback, String idNo, String checkType, String password, String reason, UomBean uomBean) {
        this.owner=owner;
        this.callback=callback;
        this.idNo=idNo;
        this.checkType=checkType;
        this.password=password;
        this.reason=reason;
        this.uomBean=uomBean;
    }

    /**
     * The logon result is ignored and the logout is repeated with the original arguments. Each
     * further "5015" response starts another logon and another retry.
     */
    @Override
    public void onUpdate(Object result) {
        owner.logoutAccount(callback,idNo,checkType,password,reason,uomBean);
    }
}
