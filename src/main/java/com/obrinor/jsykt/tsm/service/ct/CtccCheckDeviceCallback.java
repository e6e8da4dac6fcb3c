package com.obrinor.jsykt.tsm.service.ct;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.utils.LogUtil;

/**
 * Enroll step 3: authenticate using the middleware form of the AID and the SEID stored by
 * checkDeviceStatus.
 */
class CtccCheckDeviceCallback implements TsmCallback<Object> {
    final CtccAppletCallback appletCallback;

    CtccCheckDeviceCallback(CtccAppletCallback ctccAppletCallback) {
        this.appletCallback = ctccAppletCallback;
    }

    @Override
    public void onTsmOperateSuccess(Object data) {
        try {
            LogUtil.i("check device success ~" + data.toString());
            final JsyktCtccWalletAirIssueBinder binder = appletCallback.runnable.binder;
            final String authResult = binder.ctccMiddlewareInterface.authenticate(binder.getCTCCAid(), "01", binder.deviceInfo.getSeId());
            LogUtil.i("*****************authResult:" + authResult);
            // Only a result containing 0700 continues to AC install; null or anything else fails
            // with -66.
            if (authResult!=null && authResult.contains("0700")) {
                binder.installAccessControl(binder.context, new CtccAcInstallCallback(CtccCheckDeviceCallback.this));
            } else {
                appletCallback.runnable.callback.onTsmOperateFail("-66", "电信鉴权失败");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            appletCallback.runnable.callback.onTsmOperateFail("-1", "e:" + ex.getMessage());
        }
    }

    @Override
    public void onTsmOperateFail(String code, String msg) {
        // The device check's own code is replaced by -1; only its message is kept.
        appletCallback.runnable.callback.onTsmOperateFail("-1", "err msg:" + msg);
    }
}
