package com.mivaro.mobile.epa.paypwdmanager.c;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Single shared instance, created lazily on the first getInstance call.
 */
public class FingerprintPayManager {
    private static FingerprintPayManager instance;

    public static FingerprintPayManager getInstance() {
        if (instance == null) {
            instance = new FingerprintPayManager();
        }
        return instance;
    }

    /**
     * True while a pay-password page that uses the manager is in the foreground: the pages call
     * start in onResume and stop in onPause.
     */
    private boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    /**
     * 查询指纹支付开通状态
     *
     */
    public void queryFingerprintPayStatus(final PayStatusCallback callback) {
        FpProxyUtils.SourceType sourceType = null;
        // The source type follows PayPwdManager's EPP check, and every other host is queried as
        // SN_ANDROID.
        if (PayPwdManager.getInstance().isFromEPP()) {
            sourceType = FpProxyUtils.SourceType.EPP_ANDROID;
        } else {
            sourceType = FpProxyUtils.SourceType.SN_ANDROID;
        }
        // The token from PayPwdConfig.setToken is passed as the phone number argument. clientId is
        // the device ID, not PayPwdConfig.getClientId().
        String phoneNumber = PayPwdConfig.getToken();
        String clientId = DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance());
        FpProxyUtils.getInstance().queryFpPayStatus(sourceType, phoneNumber, null, clientId, new FpPayStatusListener(this,callback));

    }

   public interface PayStatusCallback {

        void onSuccess(PayStatusInfo info);

        void onFailure(PayStatusInfo result);
    }

    /**
     * Non-static inner class, so instances need an enclosing manager, as in owner.new
     * PayStatusInfo().
     */
    public class PayStatusInfo {
        public String responseCode;
        public String message;
        public String ftrSwitchStatus;
        public String isOpen;
        public String token;
        public String errorMessage;
    }




}
