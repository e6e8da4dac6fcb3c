package com.mivaro.mobile.epa.logonpwdmanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPAccountActivity;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPManagerActivity;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epa.logonpwdmanager.model.LogonPwdModel;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录密码管理类
 */
public class LogonPwdManager {
    private static final String TAG = "RLPPwdManager";
    private static LogonPwdManager s_Instance;  // 单例对象
    private String token;
    private ResultCallback resultCallback;
    private ClickTracker tracker;
    private boolean resetMode;  // true-重置登录密码 false-找回登录密码
    private String account;
    private boolean isEpaApp = false;

    /**
     * 登录密码管理状态
     */
    public static enum Result2 {
        /**
         * 成功
         */
        SUCCESS("success"),
        /**
         * 失败
         */
        FAIL("fail"),
        /**
         * 后台检测到session失效
         */
        NEED_LOGON("5015"),
        /**
         * 取消
         */
        CANCEL("cancel");

        private String value;

        Result2(String value) {
            this.value = value;
        }

        /**
         * Callers receive this code string rather than the constant name, e.g. NEED_LOGON gives
         * "5015".
         */
        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * 接入渠道
     */
    public static enum Channel2 {
        /**
         * SDK
         */
        SDK_ANDROID("SDK_ANDROID"),
        /**
         * epp
         */
        EPP_ANDROID("EPP_ANDROID"),
        /**
         * sn
         */
        SN_ANDROID("SN_ANDROID"),
        /**
         * other
         */
        OTHER_ANDROID("OTHER_ANDROID");

        private String value;

        Channel2(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * 登录密码管理状态回调
     */
    public interface ResultCallback {

        void onResult(Result2 result, String msg);
    }

    /**
     * 点击事件埋点跟踪器
     */
    public interface ClickTracker {

        void clickTrack(String paramUniqueId, String paramPerCode);
    }

    public static LogonPwdManager getInstance() {
        LogUtils.d("RiskCheckManager", "getInstance");
        // The check inside the lock stops a second instance when two threads pass the outer check
        // together.
        if (s_Instance == null) {
            synchronized (LogonPwdManager.class) {
                if (s_Instance == null) {
                    s_Instance = new LogonPwdManager();
                }
            }
        }
        return s_Instance;
    }

    private LogonPwdManager() {
        if (EpaKitsApplication.getInstance() != null &&
                "com.mivaro.mobile.epa".equals(EpaKitsApplication.getInstance().getPackageName())) {
            // Fixed once per process. When the host package matches, setLogonPwd does not install
            // the caller's cookie store.
            isEpaApp = true;
        }
    }

    /**
     * 设置登录密码
     */
    public void setLogonPwd(Channel2 channel, String token, String userNo, String bindMobile,
                            Activity activity, LogonPwdModel model, CookieStore cookieStore,
                            ResultCallback callback, ClickTracker tracker, boolean resetMode) {
        LogUtils.d(TAG, "setLogonPwd");
        // Activity and model are required. A missing callback means the failure is only logged.
        if (activity == null || model == null) {
            LogUtils.d(TAG, "input parameters are null");
            if (callback != null) {
                callback.onResult(Result2.FAIL, "input parameters are null");
            }
            return;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("functionKey","ResetLoginPasswordSwitch");
            jsonObject.put("functionVersion","1.9.0");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Retrieve mode is refused for the SN_ANDROID channel. It shows a toast and returns before
        // any state, callback or tracker is stored, and the callback is never invoked.
        if (!resetMode && channel != null && TextUtils.equals(channel.getValue(), Channel2.SN_ANDROID.toString())) {
            ToastUtil.showMessage(activity.getApplication(), "\u9274\u6743\u5931\u8d25");
            return;
        }

        RlpInitializer.init(activity.getApplication());
        // Card and bank numbers are cleared so values from an earlier call do not carry over.
        LogonPwdState.setCardNo(null);
        LogonPwdState.setBankNo(null);
        // The user number comes from the model, not the userNo parameter.
        LogonPwdState.setUserNo(model.getUserNo());
        LogonPwdState.setCertInfo(model.getRealName(), model.getCertType(), model.getCertNo(),
                model.getBindMobile(), model.getCardNo());
        if (channel != null) {
            LogonPwdState.setChannel(channel.getValue());
        } else {
            LogonPwdState.setChannel(null);
        }
        // The token parameter becomes the auth key, and bindMobile becomes the signature.
        LogonPwdState.setAuthKey(token);
        LogonPwdState.setSignature(bindMobile);
        if (!isEpaApp) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        }
        // Stored only after validation, so a rejected call keeps the previous callback and
        // tracker.
        this.resultCallback = callback;
        this.tracker = tracker;
        this.resetMode = resetMode;
        if (this.resetMode) {
            LogUtils.d(TAG, "reset logon password");
            // If the activity is invalid, nothing starts, account keeps its old value and no
            // result is reported.
            if (!EpaCommonUtils.isActivityInvalid(activity)) {
                activity.startActivity(new Intent(activity, RLPManagerActivity.class));
                // "1" marks the reset flow and "0" the retrieve flow until setAccountInfo
                // overwrites it.
                this.account = "1";
            }
        } else {
            LogUtils.d(TAG, "retrieve logon password");
            if (!EpaCommonUtils.isActivityInvalid(activity)) {
                Intent intent;
                LogUtils.d(TAG, new StringBuilder("account: ").append(model.getAccount()).toString());
                intent = new Intent(activity, RLPAccountActivity.class);
                intent.putExtra("account", model.getAccount());
                activity.startActivity(intent);
                this.account = "0";
            }
        }
    }

    /**
     * Set only through setAccountInfo, never from the token passed to setLogonPwd.
     */
    public String getToken() {
        return token;
    }

    public ClickTracker getTracker() {
        return tracker;
    }

    public boolean isResetMode() {
        return resetMode;
    }

    public void setAccountInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Without a stored callback the result is dropped.
     */
    public void notifyResult(Result2 result, String errorInf) {
        if (resultCallback == null) {
            return;
        }
        resultCallback.onResult(result, errorInf);
    }
}
