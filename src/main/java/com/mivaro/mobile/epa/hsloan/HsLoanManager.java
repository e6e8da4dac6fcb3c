package com.mivaro.mobile.epa.hsloan;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.hsloan.cache.LoanSession;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import text.CommonUtils2;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point for the loan flow, used through the single static instance.
 */
public class HsLoanManager {
    public static HsLoanManager instance = new HsLoanManager();
    private HsLoanManager() {

    }

    public void startHsLoan(Activity activity, String token, @NonNull String pageData, String channel, String jrscene, CookieStore customStore, LoanResultListener resultListener) {
        ExchangeRandomNumUtils.PlatformType sourceType = ExchangeRandomNumUtils.PlatformType.EPP_ANDROID;

        // Without a listener there is nowhere to report a result, so the call returns silently.
        if (null == resultListener) {
            return;
        }

        // A missing activity, page data or channel is reported as FAIL before any request is sent.
        if (null == activity || TextUtils.isEmpty(pageData)
                || TextUtils.isEmpty(channel)) {
            resultListener.onResult(LoanResult.FAIL);
            return;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("functionKey", "HSLoan_SDK");
            jsonObject.put("functionVersion", "1.0.0");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The switch query runs alongside the exchange, and its result only fills SwitchCache.
        SwitchProxy.queryModuleSwitchWithVersion(token, SourceConfig.SourceType.fromString(sourceType.getValue()), pageData, jsonArray, activity, new SwitchCallback());
        EpaCommonUtils.clearSecondaryKeys();
        // Session state is reset here so later screens read this call's scene, channel and
        // listener.
        LoanSession.start(sourceType, jrscene, channel, resultListener, token, pageData);

        // Only a host app with a different package name gets the caller's cookie store installed.
        if (!"com.mivaro.mobile.epa".equals(activity.getPackageName())) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(customStore); //存入指定的cookie
        }
        ExchangeRandomNumUtils.sendExchangeRequest(token, sourceType, pageData, null, activity, customStore, new HsLoanExchangeCallback(this, activity, resultListener));
    }

    final void openHsLoanPage(Activity activity, String data) {
        CommonUtils2.startActivityWithExtra(activity, HSLoanActivity.class, "data", data);
    }
}
