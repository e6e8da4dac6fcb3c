/*
 * Static helpers for two flows. The first stores device and login-session state through
 * GestureManager and FingerprintManager2. The second handles "double sign" links by checking
 * whether the logged-in account matches the account tied to a ticket. handleDoubleSignUri stores
 * the activity in currentActivity, which the dialog listeners and the two logon starters later use
 * to launch LogonSdkProxyActivity, so it must run first. A mismatch leads to a switch-account or
 * bind dialog, and a match opens the member centre.
 */
package com.mivaro.mobile.epa.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.cookie.SessionCookie;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.PbeCipherUtil;

import java.net.HttpCookie;
import java.util.List;

/**
 * 双签工具
 */
public class DoubleSignUtil {

    /**
     * Only assigned in handleDoubleSignUri, and read later by the listener classes of this package
     * and by the logon starters.
     */
    static Activity currentActivity;

    /**
     * 上报设备信息并上传cookie
     */
    public static void checkLogonState() {
        // Gesture state is saved here only when there is no current gesture, whereas
        // uploadDeviceInfo saves it unconditionally.
        if (TextUtils.isEmpty(GestureManager.getInstance().getCurrentGesture())) {
            try {
                GestureManager.getInstance().saveGestureState(PbeCipherUtil.encrypt(LogonUserInfoUtil.getUserLogonInfo().getUserInfo()),
                        EpaUtils.getMacDeviceId(EpaKitsApplication.getInstance()),
                        "0");
            } catch (Exception e) {
            }
        }

        // Runs even if saving the gesture state threw; uploadSessionCookies returns on its own
        // when the current gesture is still null.
        uploadSessionCookies();
    }

    private static void uploadSessionCookies() {
        // The current gesture value is passed to encryptBytes both as a string and as its bytes
        // for each cookie, so without it nothing is uploaded.
        String sessionSn = GestureManager.getInstance().getCurrentGesture();
        if (sessionSn == null) {
            return;
        }

        // Both start empty, so a missing EPPTGC or ids_epp_r_me cookie still produces an encrypted
        // empty string rather than skipping the upload. If a name appears twice, the later cookie
        // wins.
        String eppTgc = "";
        String idsEpp = "";
        List<HttpCookie> cookies = VolleyRequestController.getInstance().getHttpCookieList();
        for (HttpCookie cookie : cookies) {
            if ("EPPTGC".equals(cookie.getName())) {
                eppTgc = new SessionCookie(cookie).toString();
            } else if ("ids_epp_r_me".equals(cookie.getName())) {
                idsEpp = new SessionCookie(cookie).toString();
            }
        }
        try {
            // Each cookie string is encrypted and then hex-encoded; if either encryption throws,
            // the method returns and nothing is uploaded.
            eppTgc = PbeCipherUtil.toHex(PbeCipherUtil.encryptBytes(eppTgc.getBytes(), sessionSn, sessionSn.getBytes()));
            idsEpp = PbeCipherUtil.toHex(PbeCipherUtil.encryptBytes(idsEpp.getBytes(), sessionSn, sessionSn.getBytes()));
        } catch (Exception e) {
            return;
        }

        //上传cookie
        FingerprintManager2.getInstance().saveLogonCookies(LogonUserInfoUtil.getUserLogonInfo().getUserNo(), LogonUserInfoUtil.getUserLogonInfo().getUserNo(), eppTgc, idsEpp,
                LogonUserInfoUtil.getUserLogonInfo().getAccountName(), LogonUserInfoUtil.getUserLogonInfo().getAccountType());
    }

    /**
     * 上报设备信息并上传cookie
     *
     * @param activity 当前Activity
     */
    public static void uploadDeviceInfo(Activity activity) {
        // A null activity skips both the gesture save and the cookie upload; checkLogonState uses
        // the application instance for the device id instead.
        if (activity == null) {
            return;
        }
        try {
            GestureManager.getInstance().saveGestureState(PbeCipherUtil.encrypt(LogonUserInfoUtil.getUserLogonInfo().getUserInfo()),
                    EpaUtils.getMacDeviceId(activity),
                    "0");
        } catch (Exception e) {
        }
        uploadSessionCookies();
    }

    /**
     * 处理双签链接
     */
    public static void handleDoubleSignUri(Activity activity, String logonUri) {
        // Links are ignored unless a user is logged in and the URI's key parameter equals
        // doubleSign; an empty string is rejected before any parsing.
        if (!EPApp.instance.isLoggedIn()) {
            LogUtils.d("DoubleSignUtil", "not logon");
            return;
        }
        if (TextUtils.isEmpty(logonUri) || Uri.parse(logonUri) == null ||
                !TextUtils.equals("doubleSign", Uri.parse(logonUri).getQueryParameter("key"))) {
            return;
        }
        // Stored before the network query so the asynchronous callback and the dialog listeners
        // act on the activity that opened the link.
        currentActivity = activity;
        // ticket and tradeMA are null when absent from the URI and are passed on unchanged to
        // queryUserInfoByTicket.
        String ticket = Uri.parse(logonUri).getQueryParameter("ticket");
        String tradeMA = Uri.parse(logonUri).getQueryParameter("tradeMA");
        LogUtils.d("DoubleSignUtil", "checkAccountCoincidence");
        LogonSdkManager.InfoCallback logonEventCallback = new LogonSdkManager.InfoCallback() {
            @Override
            public void onInfoResult(LogonNetworkBean checkLoginBean) {
                LogUtils.d("DoubleSignUtil", "ResponseCode: " + checkLoginBean.getResponseCode());
                // Code B0023 opens the bind dialog only when the reply carries a non-null
                // authorizationKey; otherwise it is only logged.
                if ("B0023".equals(checkLoginBean.getResponseCode())) {
                    if (checkLoginBean.getJSONObjectData() != null && !checkLoginBean.getJSONObjectData().isNull("authorizationKey")) {
                        final String authKey = checkLoginBean.getJSONObjectData().optString("authorizationKey");
						showUnbindDialog(authKey);
                    } else
                        LogUtils.e("DoubleSignUtil", "authorizationKey is null");
                } else {
                    // Every other code reads userNo, userAlias and loginToken, each of which
                    // defaults to an empty string when the data object is missing or the key is
                    // absent or JSON null.
                    String userNo = "";
                    if (checkLoginBean.getJSONObjectData() != null && !checkLoginBean.getJSONObjectData().isNull("userNo"))
                        userNo = checkLoginBean.getJSONObjectData().optString("userNo");
                    String userAlias = "";
                    if (checkLoginBean.getJSONObjectData() != null && !checkLoginBean.getJSONObjectData().isNull("userAlias"))
                        userAlias = checkLoginBean.getJSONObjectData().optString("userAlias");
                    String loginToken = "";
                    if (checkLoginBean.getJSONObjectData() != null && !checkLoginBean.getJSONObjectData().isNull("loginToken"))
                        loginToken = checkLoginBean.getJSONObjectData().optString("loginToken");
                    LogUtils.d("DoubleSignUtil", "userNo: " + userNo + ", userAlias: " + userAlias);
                    // Without a userNo, the server message is shown as a toast. Otherwise the
                    // outcome depends on the account number in RandomPassManager's current info: a
                    // different number opens the switch dialog, an equal one opens the member
                    // centre, and no current info does nothing.
                    if (TextUtils.isEmpty(userNo)) {
                        ToastUtil.showMessage(checkLoginBean.getResponseMsg());
                    } else if (RandomPassManager.getCurrentInfo() != null &&
                            !TextUtils.equals(userNo, (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo()))) {
                        // For code B0037 the message has no alias; for other codes the text
                        // includes CommonUtils2.maskEmail(userAlias). Choosing to switch passes
                        // loginToken to SwitchAccountListener.
                        CustomAlertDialog.showNoTitleTwoBtn(currentActivity.getFragmentManager(), "B0037".equals(checkLoginBean.getResponseCode()) ?
                                        "您当前登录的账号不是易购绑定的账号，为了不影响您参与活动快去切换易购绑定的金融账号吧" :
                                        "您当前登录的账号不是易购绑定的账号，为了不影响您参与活动快去切换易购绑定的金融账号" +
                                                CommonUtils2.maskEmail(userAlias) + "吧",
                                "取消", new SwitchCancelListener(),
                                "切换账号", new SwitchAccountListener(loginToken), false);
                    } else if (RandomPassManager.getCurrentInfo() != null &&
                            TextUtils.equals(userNo, (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo()))) {
                        PageRouterUtil.gotoMemberCenter(currentActivity);
                    }
                }
            }
        };
        // The callback reads the static currentActivity when it runs, so a later call to this
        // method changes which activity the dialogs use.
        LogonPresenter.getInstance().queryUserInfoByTicket(activity, ticket, "suning", tradeMA, logonEventCallback);
    }


    /**
     * Launches LogonSdkProxyActivity in bind_mobile_logon mode carrying authKey. currentActivity
     * must already be set by handleDoubleSignUri or startActivity fails on the null field.
     */
    public static void startBindMobileLogon(String authKey) {
        LogUtils.d("DoubleSignUtil", "doBindMobile");
        Bundle logonBundle = new Bundle();
        logonBundle.putString("authKey", authKey);
        logonBundle.putString("logonType", "bind_mobile_logon");
        Intent intent = new Intent(currentActivity, LogonSdkProxyActivity.class);
        intent.putExtras(logonBundle);
        currentActivity.startActivity(intent);
    }

    /**
     * Choosing to bind hands authKey to UnbindBindMobileListener; the cancel button's listener
     * does nothing.
     */
    static void showUnbindDialog(final String authKey) {
        CustomAlertDialog.showNoTitleTwoBtn(currentActivity.getFragmentManager(), "您当前登录的账号不是易购绑定的账号，为了不影响您参与活动快去切换易购绑定的金融账号吧",
                "取消", new UnbindCancelListener(),
                "去绑定", new UnbindBindMobileListener(authKey), false);
    }


    /**
     * Same launch as startBindMobileLogon, but in token_logon mode with loginToken and noActivity
     * set to true.
     */
    public static void startTokenLogon(String loginToken) {
        LogUtils.d("DoubleSignUtil", "doTokenLogon");
        Bundle logonBundle = new Bundle();
        logonBundle.putBoolean("noActivity", true);
        logonBundle.putString("logonType", "token_logon");
        logonBundle.putString("loginToken", loginToken);
        Intent intent = new Intent(currentActivity, LogonSdkProxyActivity.class);
        intent.putExtras(logonBundle);
        currentActivity.startActivity(intent);
    }

}
