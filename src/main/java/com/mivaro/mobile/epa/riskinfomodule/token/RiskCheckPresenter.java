package com.mivaro.mobile.epa.riskinfomodule.token;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.model.AuthResponse;
import com.mivaro.mobile.epa.riskinfomodule.model.PermissionListResponse;
import com.mivaro.mobile.epa.riskinfomodule.request.RiskHeaderRequest;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the two device risk checks. Each response is built with the random key made for its own
 * request, and the outcome goes to the callback.
 */
public class RiskCheckPresenter {

    /**
     * "0000" goes to onSuccess and "5015" to onUnavailable. Any other server code goes to
     * onFailure, and network errors reach onFailure with an empty code.
     */
    public interface PreCheckCallback {
        void onSuccess(PermissionListResponse response);

        void onUnavailable();

        void onFailure(String code, String desc);
    }

    public interface SafeCheckCallback {
        void onSuccess(AuthResponse response);

        void onUnavailable();

        void onFailure(String code, String desc);
    }

    /**
     * A null or empty event code returns at once without calling any callback method.
     */
    public void preCheck(Context context, String eventCode, PreCheckCallback callback) {
        if (StringUtil.isEmptyOrNull(eventCode)) {
            LogUtils.i("RCPresenter", "sendPreCheckReq eventCode is null");
            return;
        }

        // The same key encrypts the body and is passed to the response listener to build the
        // reply. Every request therefore needs its own key.
        String encryptKey = SymCrypto.generateRandomKey();
        String baseUrl = DeviceInfoUtils2.getTradeServerUrl();
        String url = baseUrl + "deviceSafetyCheck/queryDeviceEventCheckParam";

        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("eventCode", eventCode);
        JSONObject jsonObject = new JSONObject(paramMap);
        String reqData = jsonObject.toString();
        LogUtils.i("RCPresenter", "sendPreCheckReq  reqData:" + reqData);
        String body = RechargeUtil.encryptSingleGatewayData(encryptKey, reqData);
        LogUtils.i("RCPresenter", "sendPreCheckReq  body:" + body);

        RiskHeaderRequest request = new RiskHeaderRequest(url, body, new PreCheckResponseListener(encryptKey, callback),
                new PreCheckErrorListener(callback));

        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    public void safeCheck(String eventCode, JSONObject cookieData, SafeCheckCallback callback) {
        if (StringUtil.isEmptyOrNull(eventCode)) {
            LogUtils.i("RCPresenter", "sendSafeCheckReq eventCode is null");
            return;
        }

        String encryptKey = SymCrypto.generateRandomKey();
        String baseUrl = DeviceInfoUtils2.getTradeServerUrl();
        String url = baseUrl + "deviceSafetyCheck/checkDeviceInfoSafety";

        // type is sent as the string "1", and cookieData is nested under content as a JSON object.
        // A capacity of 3 fits these three entries.
        Map<String, Object> paramMap = CommonUtils2.mapOfTwoPairs(3, "eventCode", eventCode, "type", "1");
        paramMap.put("content", cookieData);
        JSONObject jsonObject = new JSONObject(paramMap);
        String reqData = jsonObject.toString();
        LogUtils.i("RCPresenter", "sendSafeCheckReq  reqData:" + reqData);
        String body = RechargeUtil.encryptSingleGatewayData(encryptKey, reqData);
        LogUtils.i("RCPresenter", "sendSafeCheckReq  body:" + body);

        RiskHeaderRequest request = new RiskHeaderRequest(url, body, new SafeCheckResponseListener(encryptKey, callback),
                new SafeCheckErrorListener(callback));

        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
