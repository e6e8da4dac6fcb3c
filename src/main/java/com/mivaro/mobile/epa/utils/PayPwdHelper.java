/*
 * Connects the pay-password component to the app. A lazily created singleton holds two listeners.
 * The first is an auto-logon provider, registered with PayPwdManager by initAutoLogon, that runs
 * the app's auto-logon and reports success when the response code is 0000. The second forwards the
 * component's click events to custom statistics. setPayPwd and setPayPwdTracked return early when
 * the activity is gone; otherwise they fill in default codes and pass the risk token, cached
 * location, device id, app version and the network cookie store to PayPwdManager.setPayPwd.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 组件封装,只留对外接口.<br>
 */
public class PayPwdHelper {
    /**
     * Created once by getInstance; its instance fields hold the listeners handed to PayPwdManager.
     */
    private static PayPwdHelper instance;

    private PayPwdHelper() {
    }

    private static PayPwdHelper getInstance() {
        if (instance == null) {
            synchronized (PayPwdHelper.class) {
                // The null check is repeated inside the class lock, so a thread that waited on the
                // lock does not create a second helper.
                if (instance == null) {
                    instance = new PayPwdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化自动登录
     */
    public static void initAutoLogon() {
        PayPwdHelper payPwdHelper = getInstance();
        if (payPwdHelper == null) {
            return;
        }
        // Registers this helper's autoLogonRequest as the provider PayPwdManager calls for
        // auto-logon.
        PayPwdManager.getInstance().setAutoLogonProvider(payPwdHelper.autoLogonRequest);
    }

    private PpmLogonRequest.PpmLogonReq autoLogonRequest = new PpmLogonRequest.PpmLogonReq() {
        @Override
        public void gotoAutoLogon(PpmLogonRequest.PpmLogonCallBack callback) {
            // Runs the app's auto-logon and turns its result into a boolean for the component:
            // true only for a non-null response with code 0000, otherwise false. With a null
            // callback the result is dropped.
            HandlerLogonOperation operation = HandlerLogonOperation.getInstance();
            operation.autoLogon(new UpdateCallback() {
                @Override
                public void onUpdate(Object mode) {
                    NetworkBean response = (ApiResponse) mode;
                    if (callback != null) {
                        if (response != null && "0000".equals(response.getResponseCode())) {
                            callback.logonFinish(true);
                        } else {
                            callback.logonFinish(false);
                        }
                    }

                }
            }, "CHANNEL_PASSPORT_LOGIN_FLAG || ");
        }
    };

    /**
     * 设置支付密码
     *
     * @param activity
     * @param listener
     */
    public static void setPayPwd(final Activity activity, final String bizCode, final String subCode, final PayPwdManager.SetPayPwdListener listener) {
        PayPwdHelper helper = getInstance();
        // A gone activity ends the call without invoking the listener.
        if (CommonUtils2.isActivityGone(activity) || helper == null) {
            return;
        }
        helper.doSetPayPwd(activity, bizCode, subCode, listener, false);
    }

    /**
     * 设置支付密码
     *
     * @param activity
     * @param bizCode
     * @param subCode
     * @param listener
     */
    public static void setPayPwdTracked(Activity activity, String bizCode, String subCode, PayPwdManager.SetPayPwdListener listener) {
        PayPwdHelper helper = getInstance();
        if (CommonUtils2.isActivityGone(activity) || helper == null) {
            return;
        }
        // Same as setPayPwd, except that tracked is true; PayPwdManager receives it along with
        // trackListener.
        helper.doSetPayPwd(activity, bizCode, subCode, listener, true);
    }

    private void doSetPayPwd(final Activity activity, String bizCode, String subCode, final PayPwdManager.SetPayPwdListener listener, boolean tracked) {
        // Empty codes fall back to 5 and 7; for example, setPayPwd(activity, null, "", listener)
        // sends bizCode 5 and subCode 7.
        if (TextUtils.isEmpty(bizCode)) {
            bizCode = "5";
        }

        if (TextUtils.isEmpty(subCode)) {
            subCode = "7";
        }
        CommonPrefs prefs = new CommonPrefs(EPApp.instance);
        PayPwdManager pwdManager = PayPwdManager.getInstance();
        // The location fields come from the city, province and coordinates cached in CommonPrefs,
        // not from a fresh fix.
        PpmInfo info = new PpmInfo(RiskTokenUtil.getInstance().getToken(), prefs.getCurrentCity(),
                prefs.getCurrentProvince(), prefs.getLocationLatitude(), prefs.getLocationLongitude(),
                DeviceInfoUtil.getDeviceId(EPApp.instance));
        pwdManager.setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, bizCode, subCode, EpaUtils.getVersionName(EPApp.instance), activity, info, VolleyRequestController.getInstance().getCookieStore(), listener, trackListener, tracked);
    }

    /**
     * Forwards each click event from the component as a custom click statistic with the given name
     * and label.
     */
    private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {
        @Override
        public void clickTrack(String eventName, String eventLabel) {
            CustomStatisticsProxy.setCustomEvent("click", eventName, eventLabel);
        }
    };
}
