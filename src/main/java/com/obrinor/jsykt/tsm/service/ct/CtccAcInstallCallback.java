package com.obrinor.jsykt.tsm.service.ct;

import com.obrinor.jsykt.utils.LogUtil;

/**
 * Enroll step 4: only 1200 leads to personalization. Every other notify code fails the enroll,
 * including codes deleteCard would treat as progress.
 */
class CtccAcInstallCallback implements JsyktCtccWalletAirIssueBinder.OperACCallback {
    final CtccCheckDeviceCallback checkCallback;

    CtccAcInstallCallback(CtccCheckDeviceCallback ctccCheckDeviceCallback) {
        this.checkCallback = ctccCheckDeviceCallback;
    }

    @Override
    public void onOperAcResult(String code, String desc) {
        LogUtil.e("CTCC", "code: " + code + ", desc: " + desc);
        if ("1200".equals(code)) {
            LogUtil.i("ctcc personalizationData ");
            CtccEnrollRunnable runnable = checkCallback.appletCallback.runnable;
            runnable.binder.personalizationData(runnable.request, runnable.callback);
        } else {
            checkCallback.appletCallback.runnable.callback.onTsmOperateFail(code, desc);
        }
    }
}
