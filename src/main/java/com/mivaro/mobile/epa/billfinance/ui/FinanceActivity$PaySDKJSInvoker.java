/*
 * Lets finance pages start payment flows through the object registered as YifubaoJSBridge. openSDK
 * hands appId and authInfo to PaySdkCore, while openSDK2_0 builds a looser bundle for
 * AccountManager. Each method registers its callback before it starts the payment, and passes the
 * activity as the host.
 */
package com.mivaro.mobile.epa.billfinance.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.mivaro.mobile.epa.utils.log.StatisticsUtils;
import com.mivaro.mobile.paysdk.core.PaySdkCore;
import com.mivaro.mobile.paysdk.pay.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceActivity$PaySDKJSInvoker {
    final FinanceActivity activity;

    public FinanceActivity$PaySDKJSInvoker(FinanceActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openSDK(String jsonStr) {
        try {
            StatisticsUtils.log("jsonStr", jsonStr);
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Both keys are required: getString throws JSONException when either is missing, so
            // the catch logs it and no payment starts.
            String authInfo = jsonObj.getString("authInfo");
            String appId = jsonObj.getString("appId");
            PaySdkCore.getInstance().setInitCallback(new PaySdkInitCallback(
                    this));
            Bundle bundle = new Bundle();
            bundle.putString("authInfo",
                    authInfo);
            bundle.putString("appId", appId);
            PaySdkCore.getInstance().startPay(bundle, activity);
        } catch (JSONException e) {
            StatisticsUtils.logException(e);
        }
    }

    @JavascriptInterface
    public void openSDK2_0(String jsonStr) {
        StatisticsUtils.log("jsonStr", jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            String appId = null;
            String orderInfo = null;
            boolean isAuthInfo = false;
            // appId is optional and goes into the bundle only when it is non-empty.
            if (jsonObj.has("appId")) {
                appId = jsonObj.getString("appId");
            }
            if (jsonObj.has("authInfo")) {
                orderInfo = jsonObj.getString("authInfo");
                isAuthInfo = true;
            }
            // orderInfo优先于authInfo
            if (jsonObj.has("orderInfo")) {
                orderInfo = jsonObj.getString("orderInfo");
                isAuthInfo = false;
            }

            AccountManager.getInstance().setPayCallback(new PaySdkPayCallback(this));
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(appId)) {
                bundle.putString("appId", appId);
            }
            // AccountType is added whenever orderInfo won or neither key was sent; in the latter
            // case orderInfo stays null. Example: {"authInfo":"a","orderInfo":"o"} sends orderInfo
            // "o" with the account type set.
            if (!isAuthInfo) {
                bundle.putString("AccountType", "易付宝钱包");
            }
            bundle.putString("orderInfo", orderInfo);
            AccountManager.getInstance().startPay(bundle, activity);
        } catch (JSONException e) {
            // Input that cannot be parsed only prints the stack trace, and no payment starts.
            e.printStackTrace();
        }
    }
}
