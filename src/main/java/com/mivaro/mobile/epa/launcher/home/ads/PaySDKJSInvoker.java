/*
 * Lets page script start a payment through one of two SDK entry points and reports the outcome to
 * the page by calling its payResult function. Each call parses a JSON string and installs a result
 * listener on an SDK singleton. It then starts the payment with the parsed fields in a Bundle, so
 * the listener is set before any result can arrive. The listener lives on a shared instance, so a
 * later call replaces an earlier one's listener.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;
import com.mivaro.mobile.paysdk.core.CashierUpdateListener;
import com.mivaro.mobile.paysdk.core.PaySdkCore;
import com.mivaro.mobile.paysdk.core.ResultCode;
import com.mivaro.mobile.paysdk.pay.AccountCashierListener;
import com.mivaro.mobile.paysdk.pay.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class PaySDKJSInvoker {

    final HomeTopAdsActivity activity;


    public PaySDKJSInvoker(HomeTopAdsActivity activity) {
        this.activity = activity;

    }


    /**
     * Expects an object with string fields authInfo and appId, e.g. {"authInfo":"a","appId":"b"}.
     * A missing field or invalid JSON is logged, and no payment starts.
     */
    @JavascriptInterface
    public void openSDK(final String jsonStr) {
        try {
            StatisticsUtils.log("jsonStr", jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            String authInfo = jsonObject.getString("authInfo");
            String appId = jsonObject.getString("appId");
            PaySdkCore.getInstance().setListener(new CashierUpdateListener() {
                @Override
                public void onCashierUpdate(ResultCode resultCode, Map<String, Object> data) {
                    // Results are dropped once the activity is finishing. SUCCESS, FAILURE and
                    // ABORT call payResult with 'success', 'fail' or 'cancel', the last two after
                    // a toast. NEEDLOGON opens logon without telling the page, and any other code
                    // does nothing.
                    if (!activity.isActivityDestory()) {
                        switch (resultCode) {
                            case SUCCESS: {
                                activity.webView.loadUrl("javascript:payResult('success')");
                                break;
                            }
                            case FAILURE:
                                ToastUtils.showMessageRes(R.string.payment_failure);
                                activity.webView.loadUrl("javascript:payResult('fail')");
                                break;
                            case ABORT:
                                //用户取消
                                ToastUtils.showMessageRes(R.string.operation_has_been_cancelled);
                                activity.webView.loadUrl("javascript:payResult('cancel')");
                                break;
                            case NEEDLOGON:
                                //需要登录
                                LoginNavigator.gotoLogon(activity);
                                break;

                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("authInfo", authInfo);
            bundle.putString("appId", appId);
            PaySdkCore.getInstance().pay(bundle, activity);

        } catch (JSONException e) {

            StatisticsUtils.logException(e);

        }
    }

    /**
     * Second entry point, through the account cashier: it needs only orderInfo and adds a fixed
     * account type. A parse failure is only printed, and no payment starts.
     */
    @JavascriptInterface
    public void openSDK2_0(final String jsonStr) {
        StatisticsUtils.log("jsonStr", jsonStr);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String orderInfo = jsonObject.getString("orderInfo");

            AccountManager.getInstance().setListener(new AccountCashierListener() {
                @Override
                public void onCashierUpdate(com.mivaro.mobile.paysdk.pay.ResultCode resultCode, Map<String, Object> data) {
                    // Maps this cashier's own ResultCode enum the same way as openSDK, so script
                    // sees the same payResult values from either entry point.
                    if (!activity.isActivityDestory()) {
                        switch (resultCode) {
                            case SUCCESS: {
                                activity.webView.loadUrl("javascript:payResult('success')");
                                break;
                            }
                            case FAILURE:
                                ToastUtils.showMessageRes(R.string.payment_failure);
                                activity.webView.loadUrl("javascript:payResult('fail')");
                                break;
                            case ABORT:
                                //用户取消
                                ToastUtils.showMessageRes(R.string.operation_has_been_cancelled);
                                activity.webView.loadUrl("javascript:payResult('cancel')");
                                break;
                            case NEEDLOGON:
                                //需要登录
                                LoginNavigator.gotoLogon(activity);
                                break;
                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("orderInfo", orderInfo);
            bundle.putString("AccountType", "易付宝钱包");
            AccountManager.getInstance().pay(bundle, activity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
