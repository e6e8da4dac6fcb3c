/*
 * Confirm-button handler of the double-sign switch-account dialog. It updates the logon session,
 * starts token logon with the stored loginToken through DoubleSignUtil.startTokenLogon, and
 * registers a ResponseHandler2 on LogonProxyUtil. Message 0 opens the member centre from
 * DoubleSignUtil.currentActivity. Message 1 with response code B0019 opens LogonSdkProxyActivity
 * without extras, and any other result does nothing.
 */
package com.mivaro.mobile.epa.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.logon.session.ResponseHandler2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

final class SwitchAccountListener implements View.OnClickListener {
    final String loginToken;

    SwitchAccountListener(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public void onClick(View v) {
        //跳转认证中心
        LogonSdkManager.updateSession("双签-切换账号");
        DoubleSignUtil.startTokenLogon(loginToken);
        LogonProxyUtil.getInstance().setCallback(new ResponseHandler2() {
            @Override
            public void handleResult(int message, Object bean) {
                // A null bean passes the cast and is checked before the B0019 test; a bean that is
                // not an ApiResponse throws ClassCastException.
                NetworkBean netBean = (ApiResponse) bean;
                if (message == 0) {
                    LogUtils.d("DoubleSignUtil", "tokenLogon success");
                    PageRouterUtil.gotoMemberCenter(DoubleSignUtil.currentActivity);
                } else if (1 == message && netBean != null &&
                        TextUtils.equals("B0019", netBean.getResponseCode())) {
                    //登录弹窗
                    Intent intent = new Intent(EPApp.instance, LogonSdkProxyActivity.class);
                    // The intent is built from the application instance but started from
                    // currentActivity, which must still be set when the result comes back.
                    DoubleSignUtil.currentActivity.startActivity(intent);
                }
            }
        });
    }
}
