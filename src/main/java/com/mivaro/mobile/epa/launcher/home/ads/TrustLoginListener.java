/*
 * Finishes a trust logon started from an intercepted URL. It dismisses the loading dialog, then
 * either explains a failure with a toast or loads the returned service URL with its ticket
 * appended. Like LoginAuto, it refuses to load when the return target equals historyUrl.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

class TrustLoginListener implements ResponseCallback<NetResponse> {


    final HomeTopAdsActivity activity;

    TrustLoginListener(HomeTopAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(NetResponse response) {
        if (LoginNavigator.isActivityFinishing((Activity) activity)) {

        } else {
            try {
                LoadingDialog.dismiss();
                activity.isDialogShowing = false;
                // A non-null error message means failure. Known codes get fixed texts, and any
                // other message is shown as received. A null response throws here and is only
                // logged.
                if (response.getErrorMessage() != null) {
                    if (response.getErrorMessage().equals("badCredentials")) {
                        ToastUtils.showMessage("系统繁忙，请稍后再试。");
                    } else if (response.getErrorMessage().equals("maliciousRegister")) {
                        ToastUtils.showMessage("您的易付宝账号对应的商城账号处于异常状态，暂时无法使用该服务。请至电脑端登录示例商城，验证邮箱，解除异常。");
                    } else if (response.getErrorMessage().equals("highRiskAccount")) {
                        ToastUtils.showMessage("您的易付宝账号对应的商城账号处于异常状态，暂时无法使用该服务。请至电脑端登录示例商城，验证邮箱，解除异常。");
                    } else if (response.getErrorMessage().equals("lockedBySystem")) {
                        ToastUtils.showMessage("您的易付宝账号对应的商城账号已被锁定，暂时无法使用该服务。请至示例商城官网通过找回登录密码进行解锁，或联系客服400-000-0000。");
                    } else if (response.getErrorMessage().equals("lockedByManual")) {
                        ToastUtils.showMessage("您的易付宝账号对应的商城账号已被锁定，暂时无法使用该服务。请联系客服400-000-0000进行解锁。");
                    } else if (response.getErrorMessage().equals("trustLoginUserNotBinding")) {
                        ToastUtils.showMessage("请重新登录易付宝");
                    } else {
                        ToastUtils.showMessage(response.getErrorMessage());
                    }
                } else {
                    JSONObject jsonObject = response.getJsonObject();
                    String service = URLDecoder.decode(jsonObject.getString("service"), "UTF-8") + "&ticket=" + jsonObject.getString("st");
                    String targetUrl = activity.getTargetUrl(activity.overTimeUrl);
                    // The repeat check uses the target taken from overTimeUrl, but the URL
                    // actually loaded is the service URL built above.
                    if (targetUrl.equals(activity.historyUrl)) {
                        StatisticsUtils.log("virtual tag", activity.historyUrl);
                        ToastUtils.showMessage("信任登录异常！");
                    } else {
                        activity.historyUrl = targetUrl;
                        if (!TextUtils.isEmpty(service)) {
                            activity.webView.loadUrl(service);
                        }
                    }
                }
            } catch (Exception e) {
                StatisticsUtils.logException(e);
            }
        }
    }
}
