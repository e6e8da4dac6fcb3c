package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.InvalidMobileNumberChangeActivity;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileProxy;
import com.mivaro.mobile.epa.modifymobile.model.ModifyMobileRequest;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

public class BindMobileManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile BindMobileManager instance;

    private void handleBindResult(Context context, String mobile, String scheme) {
        // A logon id containing "@" keeps the session and only records the new mobile. Otherwise
        // the user is logged out everywhere and sent to logon with the new number passed as
        // "new_account".
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@")) {
            ToastUtil.showMessage("绑定成功");
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setBindMobile(mobile);
            if (null != context && context instanceof InvalidMobileNumberChangeActivity) {
                InvalidMobileNumberChangeActivity activity = (InvalidMobileNumberChangeActivity) context;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            // scheme must be non-null. bindMobile passes "", so it never takes the "doubleSign"
            // route.
            if (scheme.contains("doubleSign")) {
                if (context instanceof LogonSdkProxyActivity) {
                    LogonSdkProxyActivity activity = (LogonSdkProxyActivity) context;
                    PageRouterUtil.gotoMemberCenter(activity);
                }
            }
        } else {
            ToastUtil.showMessage("绑定成功");
            HandlerLogonOperation.getInstance().logonOut("MOBILEACCOUNT_CHANGEMOBILE", "all");
            // Runs after logonOut, so the fingerprint module receives the logon info as it stands
            // after logout.
            FingerprintManager2.getInstance().updateLogonInfo(LogonUserInfoUtil.getUserLogonInfo());
            Bundle bundle = new Bundle();
            bundle.putBoolean("toHome", true);
            bundle.putString("new_account", mobile);
            LogonProxyUtil.getInstance().startLogonActivity(context, bundle, null);
            HotLineDialog.dismissDialog();
        }
    }

    private BindMobileManager() {
    }

    public static BindMobileManager getInstance() {
        if (instance == null) {
            synchronized (BindMobileManager.class) {
                if (instance == null) {
                    instance = new BindMobileManager();
                }
            }
        }
        return instance;
    }

    public void bindMobile(Activity context) {
        // Non-forced bind with no scheme routing.
        gotoBindMobile(context, false, "");
    }

    public void gotoBindMobile(final Context context, boolean isForce, final String scheme) {
        CommonPrefs prefs = new CommonPrefs(EPApp.instance);
        // The request carries the risk token, stored city, province and location, and the device
        // id.
        ModifyMobileRequest request = new ModifyMobileRequest(RiskTokenUtil.getInstance().getToken(),
                prefs.getCurrentCity(), prefs.getCurrentProvince(), prefs.getLocationLatitude(), prefs.getLocationLongitude(),
                DeviceInfoUtil.getDeviceId(EPApp.instance));
        ModifyMobileProxy.bindPhone(null,
                ModifyMobileProxy.AppSourceType.EPP_ANDROID, request, EpaUtils.getVersionName(EPApp.instance), context,
                RequestManager.getInstance().getCookieStore(), new ModifyMobileProxy.ResultCallback() {
                    @Override
                    public void onResult(ModifyMobileProxy.ResultCode2 result, boolean resultFlag, String mobile) {
                        // result must be non-null.
                        LogUtils.d("gotoBindMobile", "result: " + result.toString());
                        // result codes 2 and 3 need no handling
                        switch (result.ordinal()) {
                            case 0:
                                handleBindResult(context, mobile, scheme);
                                break;
                            case 1:
                                finishBindAndLaunch(context, mobile, scheme);
                                break;
                            case 4:
                                // Logs out and restarts from LauncherActivity.
                                HandlerLogonOperation.getInstance().logonOut("MOBILEINFO");
                                context.startActivity(new Intent(context, LauncherActivity.class));
                                break;
                            case 5:
                                // Rechecks logon on channel "CHANNEL_MM". The callback does not
                                // act on the response.
                                LogonProxyUtil.getInstance().checkLogon(context, new UpdateCallback() {
                                    @Override
                                    public void onUpdate(Object data) {
                                        ApiResponse asr = (ApiResponse) data;
                                    }
                                }, "CHANNEL_MM");
                                break;
                            default:
                                break;
                        }
                    }
                }, isForce);
    }

    private void finishBindAndLaunch(Context context, String mobile, String scheme) {
        // Always records the new mobile. For a "doubleSign" scheme opened from
        // LogonSdkProxyActivity it goes to the member center and skips the launcher.
        ToastUtil.showMessage("绑定成功");
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setBindMobile(mobile);
        if (scheme.contains("doubleSign") && context instanceof LogonSdkProxyActivity) {
            LogonSdkProxyActivity activity = (LogonSdkProxyActivity) context;
            PageRouterUtil.gotoMemberCenter(activity);
            return;
        }
        context.startActivity(new Intent(context, LauncherActivity.class));
    }
}
