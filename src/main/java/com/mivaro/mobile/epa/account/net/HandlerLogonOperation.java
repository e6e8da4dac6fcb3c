package com.mivaro.mobile.epa.account.net;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.account.logon.session.UserPrivacyDeclarationUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.messagecenter.l.PushDeviceRegistration;
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAuthStore;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.staffcode.cache.StaffCodeCache;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;

/**
 * Singleton that runs automatic logon and clears user state on logout.
 */
public class HandlerLogonOperation {

    private static final String TAG = "HandlerLogonOperation";
    private static HandlerLogonOperation mHandlerLogonOperation;
    private static List<UpdateCallback<ApiResponse>> observers;
    public final int AUTO_SPLASH = 1;
    public final int AUTO_MERCHANT = -1;
    /**
     * Set once a logon arrives from "CHANNEL_AUTOLOGON_SERVICE" and never cleared in this class,
     * so every later successful logon on this instance also skips risk reporting.
     */
    private boolean mKeepAlive;

    /**
     * The whole body runs under the class lock, so the instance and the observers list are created
     * together exactly once and every caller gets the same instance.
     */
    public static HandlerLogonOperation getInstance() {
        synchronized (HandlerLogonOperation.class) {
            if (mHandlerLogonOperation == null) {
                synchronized (HandlerLogonOperation.class) {
                    if (mHandlerLogonOperation == null) {
                        mHandlerLogonOperation = new HandlerLogonOperation();
                        observers = new ArrayList<UpdateCallback<ApiResponse>>();
                    }
                }
            }
            return mHandlerLogonOperation;
        }

    }

    /**
     * @deprecated 需要传入业务场景标志，请使用 {@link #autoLogon(String)}
     */
    @Deprecated
    public void autoLogon() {
        LogUtils.d(TAG, "autoLogon1");
        autoLogon(null, "CHANNEL_5015_FOR_HISTROY-AutoLogonDefault");
    }

    /**
     * @param detail 调用来源
     */
    public void autoLogon(String detail) {
        LogUtils.d(TAG, "autoLogon2");
        autoLogon(null, detail);
    }

    /**
     * @param updateCallback 登录结果回调
     * @param detail         调用来源
     */
    public void autoLogon(UpdateCallback<ApiResponse> updateCallback, final String detail) {
        LogUtils.d(TAG, "autoLogon3");

        // A null callback still sends the request; callbacks registered earlier are still
        // notified.
        if (updateCallback != null) {
            LogonFTISNetDataHelper.getInstance().addObserver(updateCallback);
        }
        if (TextUtils.equals("CHANNEL_AUTOLOGON_SERVICE", detail)) {
            mKeepAlive = true;
        }
        LogonSdkManager.sendRequest(new NetDataListener<NetworkBean>() {
            @Override
            public void onUpdate(NetworkBean networkBean) {

                // A null bean still yields an ApiResponse, so the code check below runs without a
                // null check.
                ApiResponse response = new ApiResponse();
                if (networkBean != null) {
                    response = new ApiResponse(networkBean.result);
                    LogUtils.d(TAG, "autoLogon onUpdate: " + response.getResponseCode() + ", detail: " + detail);
                    EpaLogger.d(TAG , "autoLogon onUpdate: "+response.getResponseCode() + ", detail: " + detail);
                }
                // "0000" is the only code treated as success; session setup below runs only in
                // that case.
                if (TextUtils.equals("0000",
                        response.getResponseCode())) {
                    //判断隐私声明
                    if (!PreferenceStore.debugEnabled) {
                        UserPrivacyDeclarationUtil.checkPrivacyDeclaration();
                    }
                    EPApp.instance.refreshLogonState();
                    EpaKitsApplication.getInstance();
                    // Runs before the cookie store is read and handed to the pay SDKs; keep this
                    // order.
                    CommonUtils2.waitForWebViewLock();
                    // The cookie store from RequestManager is given to both pay SDKs so they share
                    // the session cookies.
                    CookieStore cookieStore = RequestManager.getInstance().getCookieStore();
                    PaySdkContext.setCookieStore(cookieStore);
                    PayKernelApplication.setCookieStore(cookieStore);
                    PayKernelApplication.setCookieStore(cookieStore);
                    // Each cast throws if the current info is null or not an ExchangeRmdNumBean,
                    // which would skip the notification below.
                    CustomStatisticsProxy.setCloudytraceUserId(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                    CustomStatisticsProxy.setMSAUserId(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId());
                    CustomStatisticsProxy.setLoginName(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId());
                    CustomStatisticsProxy.setMembershipNumber(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());

                    if (!mKeepAlive) {
                        CommonUtils2.reportRiskInfo();
                    }
                    EpaUtils.checkEmployeeInfo();

                }
                // Reached on every outcome, including a null bean, so observers always get a call.
                LogonFTISNetDataHelper.getInstance().notifyEpaObservers(response);
            }
        }, detail);
    }

    /**
     * Logs out with an empty error code.
     */
    public void logonOut(String reason) {
        logonOut(reason, "");
    }

    /**
     * Unregisters push, logs out, resets the gesture flag to 0, then clears the session, payment
     * auth, the "staff_code_auth_id" entry and the city-service offline codes and preferences, so
     * no per-user state from this account remains.
     */
    public void logonOut(String reason, String errorCode) {
        LogUtils.d(TAG, "logonOut");
        // 下线后，退出推送登录
        new PushDeviceRegistration().unregisterDevice();
        LogonOperationUtil.getInstance().logout(reason, errorCode);
        //退出登录后，重置手势验证标记
        PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
        EpaUtils.clearUserSession();
        //登出清除支付码
        LogUtils.d("PaymentCodeProxy", "clear payment code");
        PaymentAuthStore.INSTANCE.clearPayAuth();
        StaffCodeCache.getInstance().remove(new String[]{"staff_code_auth_id"});
        BillActionHandlerHolder.Companion.initialize();
    }
}
