package com.mivaro.mobile.epa.riskcontrolkba;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.riskcontrolkba.utils.RiskInfoModuleUtils;

/**
 * Process-wide holder for the KBA settings and identifiers. Values persist until they are
 * overwritten.
 */
public class RiskControlKbaApplication {
    private String mAccountNo;
    private String mAppId;
    private String mAppInitTime;
    private String mAppVersion;
    private Context mContext;
    private String mDfpAppCode;
    private String mScenesId;
    private String mSourceType;
    private String serialNumber;
    private String valiNo;
    private static RiskControlKbaApplication instance;
    private RiskControlKbaManager.KbaTaskCallback mCallBack;
    private RiskControlKbaManager.Environment mEnvironment;

    /**
     * Double-checked locking, so only the first calls take the lock.
     */
    public static RiskControlKbaApplication getInstance() {
        if (instance == null) {
            synchronized (RiskControlKbaApplication.class) {
                if (instance == null) {
                    instance = new RiskControlKbaApplication();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public native void setCallBack(RiskControlKbaManager.KbaTaskCallback callback);

    public native RiskControlKbaManager.KbaTaskCallback getCallBack();

    public native void setEnvironment(RiskControlKbaManager.Environment environment);

    public native RiskControlKbaManager.Environment getEnvironment();

    /**
     * Calling equals on the constant makes a null environment count as non-production.
     */
    public boolean isPrd() {
        return RiskControlKbaManager.Environment.PRD.equals(this.mEnvironment);
    }

    public void setSourceType(String sourceType) {
        this.mSourceType = sourceType;
    }

    /**
     * Unset string settings read as "", so callers can concatenate or compare them without null
     * checks.
     */
    public String getSourceType() {
        return this.mSourceType == null ? "" : this.mSourceType;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getAppId() {
        return this.mAppId == null ? "" : this.mAppId;
    }

    public void setAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
    }

    public String getAppVersion() {
        return this.mAppVersion == null ? "" : this.mAppVersion;
    }

    /**
     * Null or "" is stored here but not forwarded to RiskInfoModuleUtils.
     */
    public void setAppInitTime(String initTime) {
        this.mAppInitTime = initTime;
        if (!TextUtils.isEmpty(this.mAppInitTime)) {
            RiskInfoModuleUtils.setAppInitTime(this.mAppInitTime);
        }
    }

    public String getAppInitTime() {
        return this.mAppInitTime == null ? "" : this.mAppInitTime;
    }

    public void setDfpAppCode(String dfpAppCode) {
        this.mDfpAppCode = dfpAppCode;
    }

    public String getDfpAppCode() {
        return this.mDfpAppCode == null ? "" : this.mDfpAppCode;
    }

    public void setAccountNo(String accountNo) {
        this.mAccountNo = accountNo;
    }

    /**
     * Unlike the plain getters, this writes "" back into the field.
     */
    public String getAccountNo() {
        if (this.mAccountNo == null) {
            this.mAccountNo = "";
        }
        return this.mAccountNo;
    }

    public void setScenesId(String scenesId) {
        this.mScenesId = scenesId;
    }

    public String getScenesId() {
        if (this.mScenesId == null) {
            this.mScenesId = "";
        }
        return this.mScenesId;
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * May return null, unlike the other string getters.
     */
    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getValiNo() {
        return this.valiNo;
    }

    public void setValiNo(String valiNo) {
        this.valiNo = valiNo;
    }
}
