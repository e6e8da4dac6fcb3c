/*
 * Queries the fingerprint-payment switch state through FpProxyUtils and reports the outcome to a
 * caller's StatusCallback. A lazily created singleton owns one FpStatus holder that every query
 * overwrites before passing it on. Every caller therefore receives the same object, holding the
 * latest response. On failure only message is updated, so the other fields keep values from any
 * earlier success.
 */
package com.mivaro.webview.jsapi;

import com.mivaro.mobile.epa.fingerprintsdk.model.IFpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

/**
 * "实时查询指纹支付开关状态"
 */
public class FpPayStatusManager {
    private static FpPayStatusManager instance;

    /**
     * Callbacks get this reference, not a copy, so a later query changes what an earlier receiver
     * is holding.
     */
    private FpStatus statusHolder = new FpStatus();

    public class FpStatus {
        public String switchStatus;
        public String isOpen;
        public String token;
        public String message;
    }

    public interface StatusCallback {
        void onStatusSuccess(FpStatus fpStatus);
        void onStatusFailed(FpStatus fpStatus);
    }

    private FpPayStatusManager() {
    }

    /**
     * The outer null test skips locking once the instance exists, and the inner test stops two
     * threads that both passed the first test from each creating an instance.
     */
    public static FpPayStatusManager getInstance() {
        if (instance == null) {
            synchronized ("lock") {
                if (instance == null) {
                    instance = new FpPayStatusManager();
                }
            }
        }

        return instance;
    }

    /**
     * Sends the app version name and device id, with null as the third argument. On SUCCESS, the
     * switch status, open flag and token are copied from the bean. A null callback still updates
     * statusHolder.
     */
    public void queryPayStatus(final StatusCallback callback) {
        FpProxyUtils.getInstance().queryFpPayStatus(FpProxyUtils.SourceType.EPP_ANDROID, AppInfoUtil.getVerName(EpaKitsApplication.getInstance()),
                null, DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()), new FpProxyUtils.QueryFpPayStatusListener() {
                    @Override
                    public void callBack(FpProxyUtils.QueryFpPayStatusResult result, IFpStatusBean bean, String s) {
                        if (result == FpProxyUtils.QueryFpPayStatusResult.SUCCESS) {
                            statusHolder.switchStatus = bean.getFtrSwitchStatus();
                            statusHolder.isOpen = bean.getIsOpen();
                            statusHolder.token = bean.getToken();
                            statusHolder.message = s;
                            if (callback != null) {
                                callback.onStatusSuccess(statusHolder);
                            }
                        } else {
                            statusHolder.message = s;
                            if (callback != null) {
                                callback.onStatusFailed(statusHolder);
                            }
                        }
                    }
                });
    }
}
