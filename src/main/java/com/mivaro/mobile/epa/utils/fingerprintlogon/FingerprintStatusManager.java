package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.text.TextUtils;

import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.fingerprintsdk.model.IFpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

/**
 * Runs the fingerprint pay status query and keeps the last switch values it returned.
 */
public class FingerprintStatusManager {

    private static FingerprintStatusManager instance;
    /**
     * Both switch fields change only on a successful query; after a failure or a re-login they
     * keep their earlier values.
     */
    public String serverSwitchStatus;       //服务器开关
    public String userSwitchStatus;         //用户开关

    private FingerprintStatusManager() {
    }

    public static FingerprintStatusManager getInstance() {
        if (instance == null) {
            synchronized ("lock") {
                if (instance == null)
                    instance = new FingerprintStatusManager();
            }
        }
        return instance;
    }

    /**
     * 查询指纹支付状态
     */
    public void queryPayStatus(final StatusCallback callback) {
        // The query sends the app version name and the device id, and its result arrives in
        // callBack.
        FpProxyUtils.getInstance().queryFpPayStatus(FpProxyUtils.SourceType.EPP_ANDROID, AppInfoUtil.getVerName(EpaKitsApplication.getInstance()), null, DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()), new FpProxyUtils.QueryFpPayStatusListener() {
            @Override
            public void callBack(FpProxyUtils.QueryFpPayStatusResult queryFpPayStatusResult, IFpStatusBean iFpStatusBean, String msg) {
                new StringBuilder("queryFingerprintPayStatus  ").append(queryFpPayStatusResult).append(": msg").append(msg).toString();
                // 按结果序号分支：0 查询成功，1 查询失败，2 需重新登录
                switch (queryFpPayStatusResult.ordinal()) {
                    case 0:
                        // The fields are copied and cached before onStatusLoaded runs, so the
                        // cached switches already match info inside the callback.
                        PayStatusInfo info = new PayStatusInfo();
                        info.ftrSwitchStatus = iFpStatusBean.getFtrSwitchStatus();
                        info.isOpen = iFpStatusBean.getIsOpen();
                        info.responseCode = iFpStatusBean.getResponseCode();
                        info.token = iFpStatusBean.getToken();

                        serverSwitchStatus = info.ftrSwitchStatus;
                        userSwitchStatus = info.isOpen;
                        new StringBuilder("queryFingerprintPayStatus mServerSwitchStatus: ").append(serverSwitchStatus).append(", mUserSwitchStatus: ").append(userSwitchStatus).toString();

                        if (callback != null) {
                            callback.onStatusLoaded(info);
                        }
                        break;
                    case 1:
                        // On failure every field stays null except responseCode, and that is set
                        // only when the bean carries a non-empty value.
                        PayStatusInfo infoFail = new PayStatusInfo();
                        if (iFpStatusBean != null && !TextUtils.isEmpty(iFpStatusBean.getResponseCode())) {
                            infoFail.responseCode = iFpStatusBean.getResponseCode();
                        }

                        if (callback != null) {
                            callback.onStatusFailed(infoFail);
                        }
                        break;
                    case 2:
                        // The re-login branch calls neither callback method, so the caller hears
                        // nothing back from this query.
                        HandlerLogonOperation.getInstance().autoLogon("CHANNEL_5015"
                                + " || " + " queryFingerprintPayStatus");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 交易接口返回的状态信息
     */
    public class PayStatusInfo {
        public String ftrSwitchStatus;      //服务器开关状态
        public String isOpen;               //用户开关状态
        public String token;
        public String responseCode;
    }

    /**
     * 回调接口
     */
    public interface StatusCallback {
        /**
         * For one query at most one of these two methods is called, and neither is called when a
         * re-login is started.
         */
        void onStatusLoaded(PayStatusInfo info);

        void onStatusFailed(PayStatusInfo info);
    }

}
