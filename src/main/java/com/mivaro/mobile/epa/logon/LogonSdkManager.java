package com.mivaro.mobile.epa.logon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.auth.AutoLogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.session.LogonConfig;

import java.util.HashMap;
import java.util.Map;

public class LogonSdkManager {
    public enum ClientChannel {
        EPP_ANDROID("EPP_ANDROID"),
        SDK_ANDROID("SDK_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private String value;

        ClientChannel(String value) {
            this.value = value;
        }

        /**
         * Filled once during enum initialisation, keyed by the strings that toString returns.
         */
        private static final Map<String, ClientChannel> channelByValue = new HashMap<>();

        static {
            for (ClientChannel channel : values()) {
                channelByValue.put(channel.value, channel);
            }
        }

        /**
         * Returns the value string, not the constant name. The two match today, but renaming a
         * constant alone does not change this string.
         */
        @Override
        public String toString() {
            return value;
        }

    }

    public enum OperationResult {
        SUCCESS("success"),
        FAIL("fail"),
        CANCEL("cancel");

        private String value;

        OperationResult(String value) {
            this.value = value;
        }

        /**
         * Gives the lowercase value, for example CANCEL gives "cancel".
         */
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Only two outcomes exist, and LogonErrorListener always reports FAIL.
     */
    public enum ResultCode2 {
        SUCCESS("success"),  //登录成功
        FAIL("fail"),    //登录失败
        ;
        private String value;

        ResultCode2(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    //登录态类型
    public enum LoginType {
        TYPE_OLD_LOGIN("oldLogin"),
        TYPE_NEW_LOGIN("newLogin");

        String value;

        LoginType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Keyed by the camel-case values such as "newLogin", not the constant names.
         */
        private static final Map<String, LoginType> typeByValue = new HashMap<>();

        static {
            for (LoginType type : values()) {
                typeByValue.put(type.value, type);
            }
        }

    }

    /**
     * 开启登录
     *
     * @param activity    宿主activity
     * @param operationId 操作id
     * @param clientChannel 客户端渠道
     * @param verifyId    校验id
     * @param logonConfig 登录参数配置
     * @param launcher    未登录或需要切换账号时，拉起登录的方法
     */
    @Deprecated
    public static void startLogon(Context activity, String operationId, ClientChannel clientChannel,
                                  String verifyId, LogonConfig logonConfig, LoginLauncher launcher) {
        // With a null context the call only logs and returns, so the launcher is never invoked.
        if (null == activity) {
            LogUtils.d("LogonSdkManager", "LogonSdkEntrance context is null");
            return;
        }
        LogUtils.d("LogonSdkManager", "LogonSdkEntrance");
        // Params go onto the LogonManager singleton before the activity starts. logonConfig must
        // be non-null, since only the context is checked.
        LogonManager.getInstance().setLoginParams(operationId, logonConfig, launcher);
        Intent intent = new Intent(activity, LogonSdkMainActivity.class);
        intent.putExtra("showKickOutDialog", logonConfig.isFaceLoginEnabled());
        intent.putExtra("toHome", logonConfig.isFingerprintEnabled());
        intent.putExtra("new_account", logonConfig.getUserName());
        intent.putExtra("trustTicket", logonConfig.getUserPassword());
        intent.putExtra("trustSysCode", logonConfig.getMobile());
        intent.putExtra("tradeMA", logonConfig.getSessionId());
        intent.putExtra("logonType", logonConfig.getSmsCode());
        intent.putExtra("loginToken", logonConfig.getVerifyType());
        intent.putExtra("authKey", logonConfig.getLoginToken());
        activity.startActivity(intent);
    }

    /**
     * 判断是否登录
     *
     * @return 是否已登录
     */
    public static boolean isLoggedIn() {
        return LogonHelper.isAutoLogonValid();
    }

    /**
     * 判断当前登录态是否为新登录
     *
     * @return 是否为新登录
     */
    public static boolean isNewLogin() {
        // False for TYPE_OLD_LOGIN and for any other value, including null.
        return LogonManager.getInstance().getLoginType() == LoginType.TYPE_NEW_LOGIN;
    }

    public static void sendRequest(NetDataListener netDataListener, String requestId) {
        AutoLogonOperationUtil.getInstance().autoLogon(netDataListener, requestId);
    }

    public static void closeActivity(Activity activity) {
        // A destroyed activity is left alone instead of being finished again.
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            activity.finish();
        }
    }

    public static NetworkBean getLogonBean() {
        return LogonPresenter.getInstance().getUserInfo();
    }

    public static void updateSession(String failSessionId) {
        // Logs out the given session with an empty second argument.
        LogonOperationUtil.getInstance().logout(failSessionId, "");
    }

    public static void setLogonMode(int status) {
        AutoLogonOperationUtil.getInstance().setStatus(status);
    }

    @Deprecated
    public static void loginWithCallback(Activity activity, String operationId, LogonResultCallback callback) {
        // Network errors reach the callback as FAIL through LogonErrorListener.
        LogonErrorListener errorListener = new LogonErrorListener(callback);
        LogonPresenter.getInstance().autoLogin(activity, operationId, "", callback, errorListener);
    }

    public interface LogonListener {

    }


    public interface LoginLauncher {
        void launch(Activity activity, OperationResult result, LogonResult logonResult);
    }

    public interface LogonEventListener {

    }

    public interface LogonResultCallback {
        void onLogonResult(ResultCode2 result);
    }

    public interface InfoCallback {
        void onInfoResult(LogonNetworkBean userInfo);
    }

    public interface AccountCallback {
        void onAccountResult(LogonResult account);
    }

}
