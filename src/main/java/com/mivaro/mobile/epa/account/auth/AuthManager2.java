package com.mivaro.mobile.epa.account.auth;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * 初级实名认证入口：按来源（一级、二级来源码）打开初级实名流程，结果交给调用方的回调。
 * 成功时 AuthCallback.onResponse，失败（"1"）与取消（"2"）时 AuthFailCallback.onFail，需要登录时打开登录。
 */
public class AuthManager2 {

    private static AuthManager2 instance;

    public static synchronized AuthManager2 getInstance() {
        if (instance == null) {
            instance = new AuthManager2();
        }
        return instance;
    }

    public void startAuth(Activity activity, AuthSource source, AuthSource subSource) {
        start(activity, code(source), code(subSource), true, null, null);
    }

    public void startAuth(Activity activity, AuthSource source, AuthSource subSource, AuthCallback callback) {
        start(activity, code(source), code(subSource), true, callback, null);
    }

    public void startAuth(Activity activity, String source, String subSource, AuthCallback callback,
                          AuthFailCallback failCallback) {
        start(activity, source, subSource, true, callback, failCallback);
    }

    public void startAuth(Activity activity, String source, String subSource, boolean hideNoPwd,
                          AuthCallback callback, AuthFailCallback failCallback) {
        start(activity, source, subSource, hideNoPwd, callback, failCallback);
    }

    public void startAuth(Activity activity, AuthSource source, AuthSource subSource, boolean hideNoPwd,
                          AuthCallback callback, AuthFailCallback failCallback) {
        start(activity, code(source), code(subSource), hideNoPwd, callback, failCallback);
    }

    public void authenticate(Activity activity, AuthSource source, AuthSource subSource) {
        startAuth(activity, source, subSource);
    }

    public void authenticate(Activity activity, AuthSource source, AuthSource subSource, boolean hideNoPwd,
                             AuthCallback callback, AuthFailCallback failCallback) {
        start(activity, code(source), code(subSource), hideNoPwd, callback, failCallback);
    }

    public void requestAuth(Activity activity, AuthSource source, AuthSource subSource, AuthCallback callback) {
        startAuth(activity, source, subSource, callback);
    }

    public void startAuthForResult(Activity activity, AuthSource source, AuthSource subSource, AuthCallback callback) {
        startAuth(activity, source, subSource, callback);
    }

    public void startAuthForSource(Activity activity, AuthSource source, AuthSource subSource, AuthCallback callback) {
        startAuth(activity, source, subSource, callback);
    }

    public void startVerify(Activity activity, AuthSource source, AuthSource subSource) {
        startAuth(activity, source, subSource);
    }

    public void startVerifyWithCallback(Activity activity, AuthSource source, AuthSource subSource,
                                        AuthCallback callback) {
        startAuth(activity, source, subSource, callback);
    }

    /**
     * A null source at either level falls back to SOURCE_DEFAULT, code "1".
     */
    private static String code(AuthSource source) {
        return source != null ? source.toString() : AuthSource.SOURCE_DEFAULT.toString();
    }

    private void start(final Activity activity, String source, String subSource, boolean hideNoPwd,
                       final AuthCallback callback, final AuthFailCallback failCallback) {
        LogUtils.d("AuthManager2", "startAuth " + source + "," + subSource);
        PrimaryRealNameProxy.start(null, PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                AppInfoUtil.getVerName(EpaKitsApplication.getInstance()),
                activity, VolleyRequestController.getInstance().getCookieStore(),
                source != null ? source : AuthSource.SOURCE_DEFAULT.toString(),
                subSource != null ? subSource : AuthSource.SOURCE_DEFAULT.toString(),
                hideNoPwd, new PrimaryRealNameProxy.ResultCallback() {
                    @Override
                    public void callBack(PrimaryRealNameProxy.ProcessResult result, boolean asynchronous, String errorInfo) {
                        // 实名信息已变，刷新账户信息
                        if (asynchronous && LogonHelper.isAutoLogonValid()) {
                            HandlerLogonOperation.getInstance().autoLogon();
                        }
                        switch (result) {
                            case SUCCESS:
                                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
                                if (callback != null) {
                                    callback.onResponse();
                                }
                                break;
                            case FAIL:
                                if (failCallback != null) {
                                    failCallback.onFail("1", errorInfo);
                                }
                                break;
                            case CANCEL:
                                if (failCallback != null) {
                                    failCallback.onFail("2", errorInfo);
                                }
                                break;
                            case NEED_LOGON:
                                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
                                break;
                        }
                    }
                });
    }

    public interface AuthCallback {
        void onResponse();
    }

    public interface AuthFailCallback {
        void onFail(String code, String errorInfo);
    }

    /**
     * Source codes sent with a real-name request. toString returns the code, not the constant name.
     */
    public enum AuthSource {
        SOURCE_DEFAULT("1"),
        SOURCE_NEWDEFAULT("92"),
        SOURCE_PAY_CODE("55"),
        SOURCE_BANK_CARD("56"),
        SOURCE_USER_INFO("57"),
        SOURCE_ACCOUNT_BALANCE("58"),
        SOURCE_USER_PRIVILEGE("59"),
        SOURCE_BIND_PHONE("60"),
        SOURCE_SECURITY_CENTER("61"),
        SOURCE_RESET_PAY_PWD("62"),
        SOURCE_PAY_SETTING("63"),
        SOURCE_DOUBLE_SIGN("1139");

        private final String code;

        AuthSource(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }
}
