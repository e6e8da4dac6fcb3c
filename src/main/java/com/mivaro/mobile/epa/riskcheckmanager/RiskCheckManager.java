package com.mivaro.mobile.epa.riskcheckmanager;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.logon.AutoLogonHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandlerManager;

/**
 * Single shared instance holding the state of the latest check. Each riskCheck* call overwrites
 * the callbacks, mobile and flags, so only the most recent caller's listeners receive results.
 */
public class RiskCheckManager {

    private static RiskCheckManager instance;

    private boolean ppwdEnabled;

    private boolean modifyMobileEnabled;

    private String status;
    private String statusDesc;

    /**
     * Creates the instance lazily, rechecking under the class lock so concurrent first calls build
     * only one.
     */
    public static RiskCheckManager getInstance() {
        LogUtils.d("RiskCheckManager", "getInstance=============");
        if (instance == null) {
            synchronized (RiskCheckManager.class) {
                if (instance == null) {
                    instance = new RiskCheckManager();
                }
            }
        }
        return instance;
    }

    public void setDeviceValues(String bundleSign, String bundleId, String version, String source, String subSource,
                                String deviceType, String partnerCode, String partnerId) {
        LogUtils.d("RiskCheckManager", "setDeviceValues");
        RiskInfoHelper.setDeviceInfo(bundleSign, bundleId, version, source, subSource, deviceType, partnerCode, partnerId);
    }

    CheckHandler verifier;

    public CheckHandler getVerifier() {
        return verifier;
    }

    public String getStatus() {
        return status;
    }

    private CallBackListener callBack;
    private ClickTrackListener clickTrackListener;
    private AutoLogonHandler resultCallback;

    private String mobile;

    public CallBackListener getCallBack() {
        return callBack;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public ClickTrackListener getClickTrackListener() {
        return clickTrackListener;
    }

    public boolean isPpwdEnabled() {
        return ppwdEnabled;
    }

    public boolean isModifyMobileEnabled() {
        return modifyMobileEnabled;
    }

    public void setSimpleDeviceValues(String partnerId, String partnerCode, String provinceCode, String cityCode) {
        RiskInfoHelper.setFallbackInfo(partnerId, partnerCode, provinceCode, cityCode);
    }

    public void riskCheck(String bundleSign, String bundleId, Activity mContext, RiskCheckManager.CallBackListener callBack, RiskCheckManager.ClickTrackListener clickTrackListener, AutoLogonHandler autoLogonHandler, String mobile, boolean ppwdEnabled) {
        LogUtils.d("RiskCheckManager", "riskCheck");
        // A null activity or empty mobile returns before any field is written, so the previous
        // check's callbacks and status stay in place.
        if (mContext == null || TextUtils.isEmpty(mobile)) {
            LogUtils.e("RiskCheckManager", "input parameters is null");
            return;
        }
        // Callbacks and flags are stored even when the activity is finishing and no verification
        // page is opened.
        this.callBack = callBack;
        this.clickTrackListener = clickTrackListener;
        this.resultCallback = autoLogonHandler;
        this.mobile = mobile;
        this.ppwdEnabled = ppwdEnabled;
        // modifyMobileEnabled is not touched here, so it keeps whatever the last
        // riskCheckModifyMobile call set.
        if (!RechargeUtil.isActivityNullOrFinishing(mContext)) {
            verifier = CheckHandlerManager.getInstance().getHandler(CheckHandlerManager.CheckMode.PPWD);
            // When no handler exists for the mode, this returns with status and statusDesc left
            // over from an earlier check.
            if (verifier == null) {
                return;
            }
            verifier.navigate(mContext, mobile, null);
            // Status "1" with an empty description is recorded only after navigation has started.
            status = "1";
            statusDesc = "";
        }
    }

    public void riskCheckModifyMobile(String bundleSign, String bundleId, Activity mContext, RiskCheckManager.CallBackListener callBack, RiskCheckManager.ClickTrackListener clickTrackListener, AutoLogonHandler autoLogonHandler, String mobile, boolean ppwdEnabled, boolean modifyMobileEnabled) {
        LogUtils.d("RiskCheckManager", "riskCheckModifyMobile");
        if (mContext == null || TextUtils.isEmpty(mobile)) {
            LogUtils.e("RiskCheckManager", "input parameters is null");
            return;
        }
        this.callBack = callBack;
        this.clickTrackListener = clickTrackListener;
        this.resultCallback = autoLogonHandler;
        this.mobile = mobile;
        this.ppwdEnabled = ppwdEnabled;
        this.modifyMobileEnabled = modifyMobileEnabled;
        if (!RechargeUtil.isActivityNullOrFinishing(mContext)) {
            verifier = CheckHandlerManager.getInstance().getHandler(CheckHandlerManager.CheckMode.MODIFYMOBILE);
            if (verifier == null) {
                return;
            }
            verifier.navigate(mContext, mobile, null);
            status = "1";
            statusDesc = "";
        }
    }

    public void riskRLPCheck(String bundleSign, String bundleId, Activity mContext, RiskCheckManager.CallBackListener callBack, RiskCheckManager.ClickTrackListener clickTrackListener, AutoLogonHandler autoLogonHandler, String mobile, String status, String statusDesc, boolean ppwdEnabled) {
        LogUtils.d("RiskCheckManager", "riskRLPCheck");
        // Unlike the other entry points, this returns without logging.
        if (mContext == null || TextUtils.isEmpty(mobile)) {
            return;
        }
        // status must be "1", or "0" together with a description
        if (!"1".equals(status) && !"0".equals(status) || "0".equals(status) && TextUtils.isEmpty(statusDesc)) {
            return;
        }
        this.callBack = callBack;
        this.clickTrackListener = clickTrackListener;
        this.resultCallback = autoLogonHandler;
        this.mobile = mobile;
        this.ppwdEnabled = ppwdEnabled;
        if (!RechargeUtil.isActivityNullOrFinishing(mContext)) {
            verifier = CheckHandlerManager.getInstance().getHandler(CheckHandlerManager.CheckMode.RLPWD);
            if (verifier == null) {
                return;
            }
            verifier.navigate(mContext, mobile, null);
            // The caller's status pair is kept only once navigation starts; a rejected or
            // finishing call leaves the old values.
            this.status = status;
            this.statusDesc = statusDesc;
        }
    }

    public interface CallBackListener {
        void callBack(ResultCode2 resultCode, String info);
    }

    /**
     * toString returns the label, so string concatenation yields e.g. "5015" for NEED_LOGON rather
     * than the constant name.
     */
    public enum ResultCode2 {
        SUCCESS("success"), FAIL("fail"), NEED_LOGON("5015"), CHANGE("change");

        private String label;

        ResultCode2(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public AutoLogonHandler getResultCallback() {
        return resultCallback;
    }

    public interface ClickTrackListener {
        void clickTrack(String actionId, String page);
    }
}
