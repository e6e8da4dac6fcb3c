package com.mivaro.mobile.epa.paypwdmanager;

import android.app.Activity;
import android.app.Application;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmCustomParamBean;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;

import org.apache.http.client.CookieStore;

/**
 * Process-wide singleton entry point for the set-payment-password flow; most of its work happens
 * in native methods.
 */
public class PayPwdManager {

    private static PayPwdManager ppManager;

    private final static String TAG = "PayPwdManager";
    private PpmLogonRequest.PpmLogonReq mCommAutoLogonListener;
    private PpmLogonRequest.PpmLogonReq mTempAutoLogonListener;

    // true when the host application is the EPP app itself
    private boolean mIsEPP = false;

    private SetPayPwdListener mSetPayPwdListener;
    private boolean mIsReset;

    private PayPwdManager() {
        // mIsEPP is decided once, when the singleton is built. If no application is available on
        // the first getInstance call, it stays false for the life of the process.
        if (PpmApplication.getInstance() != null && "com.mivaro.mobile.epa".equals(PpmApplication.getInstance().getPackageName())) {
            mIsEPP = true;
        }
    }

    /**
     * @return PayPwdManager
     */
    public static PayPwdManager getInstance() {
        // Logs on every call, not only on first creation.
        LogUtils.d(TAG, "getInstance");
        if (ppManager == null) {
            synchronized (PayPwdManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating separate instances.
                if (ppManager == null) {
                    ppManager = new PayPwdManager();
                }
            }
        }
        return ppManager;
    }


    public native static void setNetEv(Environment_Config.NetType env);

    public native static void setApplication(Application application);

    private native void startSetPayPwdActivity(Activity activity, boolean isSetPwd);


    public native void setPayPwd(SourceType sourceType, String cardNo, String masterCard, String verifyCode, Activity activity, PpmInfo ppmInfo, CookieStore token, SetPayPwdListener listener, TrackListener track, boolean isReset);

    public native void setPayPwd(SourceType sourceType, String cardNo, String masterCard, String verifyCode, Activity activity, PpmInfo ppmInfo, CookieStore token, SetPayPwdListener listener, TrackListener track, boolean isReset, PpmLogonRequest.PpmLogonReq ppmLogonReq);

    /**
     * Click tracking callback.
     */
    public interface TrackListener {
        void clickTrack(String eleId, String modelId);
    }

    public native void setPayPwd(SourceType sourceType, String cardNo, String masterCard, String verifyCode, Activity activity, PpmInfo ppmInfo, CookieStore token, SetPayPwdListener listener, boolean isReset,PpmCustomParamBean ppmCustomParamBean);

    public native void setPayPwd(String usname, SourceType sourceType, String cardNo, String masterCard, String randomKey, String encryptData, Activity activity, PpmInfo ppmInfo, CookieStore token, SetPayPwdListener listener, TrackListener track, boolean isReset);

    public native void setAutoLogonProvider(PpmLogonRequest.PpmLogonReq setPayPwdListener);

    public native PpmLogonRequest.PpmLogonReq getAutoLogonListener();


    public enum SetPayPwdResult {
        SUCCESS("success"),
        FAIL("fail"),
        /**
         * Unlike the other results, this carries a numeric code. getResult and toString return
         * "5015", not "NEED_LOGON".
         */
        NEED_LOGON("5015"),
        PENDING("pending"),
        CANCEL("cancel");

        private String result;

        SetPayPwdResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        /**
         * toString returns the wire string, so string concatenation sends "success" rather than
         * "SUCCESS".
         */
        public String toString() {
            return result;
        }
    }

    /**
     * Each wire string equals its constant name, so toString matches name() here.
     */
    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"),
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private String result;

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        public String toString() {
            return result;
        }
    }

    /**
     * Result callback for setting the payment password.
     */
    public interface SetPayPwdListener {
        /**
         * @param setPayPwdResult
         * @param errorMsg
         */
        void callBack(SetPayPwdResult setPayPwdResult, String errorMsg);
    }

    public native boolean isFromSNEPP();

    public native boolean isFromEPP();

    public native SetPayPwdListener getSetPayPwdListener();

    public native boolean isReset();
}
