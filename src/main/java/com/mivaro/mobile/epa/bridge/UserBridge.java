package com.mivaro.mobile.epa.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.epa.sminip.proxy.SNFMPApplication;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.mp.snmodule.user.UserInterface;
import com.mivaro.mobile.mp.snmodule.user.callback.GetUserInfoCallback;
import com.mivaro.mobile.mp.snmodule.user.callback.LoginCallback;

public class UserBridge implements UserInterface {
    @Override
    public boolean isLogin() {
        // Login state is whether auto logon is currently valid.
        return LogonHelper.isAutoLogonValid();
    }

    @Override
    public void login(final Activity activity, final LoginCallback callback) {
        LogonProxyUtil.getInstance().checkLogon(activity, new UpdateCallback() {
            @Override
            public void onUpdate(Object obj) {
                ApiResponse response = (ApiResponse) obj;
                // callback codes: 1 means success, 2 means failure. A gone activity or a null
                // response counts as failure.
                if(CommonUtils2.isActivityGone(activity) || response == null) {
                    callback.invoke(2);
                    return;
                }
                // Only the response code "0000" counts as a successful login.
                if ("0000".equals(response.getResponseCode())) {
                    callback.invoke(1);
                } else {
                    // Any non-empty server message is shown as a toast before failure is reported.
                    if(!TextUtils.isEmpty(response.getResponseMsg())) {
                        ToastUtil.showMessage(response.getResponseMsg());
                    }
                    callback.invoke(2);
                }
            }
        }, "SMPActivity");
    }

    @Override
    public void loginWithParams(Activity activity, Bundle bundle, LoginCallback callback) {
    }

    @Override
    public void getUserInfo(GetUserInfoCallback callback) {

    }

    @Override
    public String getDfpToken() {
        return RiskInfoProxy.getDefaultDfpToken();
    }

    @Override
    public String getDeviceToken() {
        // Uses the application context, so the id does not depend on a live activity.
        return DeviceInfoUtil.getDeviceId(SNFMPApplication.getContext());
    }

    @Override
    public String getNewDetect(String param) {
        return "";
    }
}
