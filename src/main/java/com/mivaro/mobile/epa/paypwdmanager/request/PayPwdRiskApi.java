package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdParams;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesByFourCodeResult;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesResult;
import com.mivaro.mobile.epa.paypwdmanager.c.GatewayEncryptor;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 设置支付密码公用接口
 */
public class PayPwdRiskApi {

    /**
     * 查询安全等级/ 可设置的密码支持方式
     */
    public void queryPwdRisk(final QueryPwdRiskCallback callback, UomBean uomBean) {
        // The body is a flat JSON object: app token, device id, a pcToken that is always empty,
        // and the channel id as source.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("apptoken", RiskInfoProxy.getToken2());
        paramsMap.put("deviceId", RiskInfoProxy.getDeviceId());
        paramsMap.put("pcToken", "");
        paramsMap.put("source", PayPwdConfig.getChannelId());
        JSONObject jsonObject = new JSONObject(paramsMap);
        String netUrl = "safe/setPayPwdSupportTypes";
        StringBuilder stringBuilder = new StringBuilder();
        // Both methods build the URL against the trade server the same way and differ only in the
        // path.
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, stringBuilder, netUrl);
        LogUtils.d("sendQuerySetPwdRiskReq", "url:" + url);

        // The JSON text is passed through GatewayEncryptor before posting. The listeners route the
        // result to the given callback.
        NetworkBeanRequest request = new PpmNetworkRequest(Request.Method.POST, url, GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new QueryPwdRiskResponseListener(this, callback),
                new QueryPwdRiskErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQuerySetPwdRiskReq", false);
    }

    /**
     * 更新当前可用密码支持形式
     */
    public void updatePwdRisk(final UpdatePwdRiskCallback callback, UomBean uomBean) {
        // This request also sends docNo and docType from PayPwdParams, so those must be set before
        // it is called.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("source", PayPwdConfig.getChannelId());
        paramsMap.put("city", RiskInfoProxy.getLocationCity());
        paramsMap.put("docNo", PayPwdParams.getBizCode());
        paramsMap.put("docType", PayPwdParams.getSubCode());
        paramsMap.put("latitude", RiskInfoProxy.getLatitude());
        paramsMap.put("longitude", RiskInfoProxy.getLongitude());
        paramsMap.put("province", RiskInfoProxy.getLocationProvince());
        paramsMap.put("deviceId", RiskInfoProxy.getDeviceId());

        // Device and network details are read through the PpmApplication instance. isRoot is sent
        // as "1" or "0".
        paramsMap.put("conType", PayPwdConfig.getNetworkType(PpmApplication.getInstance()));
        paramsMap.put("devAlias", PayPwdConfig.getDeviceModel());
        paramsMap.put("imei", PayPwdConfig.getImei(PpmApplication.getInstance()));
        paramsMap.put("imsi", DeviceInfoUtil.getDeviceIMSI(PpmApplication.getInstance()));
        paramsMap.put("isRoot", PayPwdConfig.isRooted() ? "1" : "0");
        paramsMap.put("mobNum", PayPwdConfig.getPhoneNumber(PpmApplication.getInstance()));
        paramsMap.put("ssid", PayPwdConfig.getWifiSsid(PpmApplication.getInstance()));
        paramsMap.put("sysVersion", PayPwdConfig.getOsRelease());
        paramsMap.put("wmac", PayPwdConfig.getWifiBssid(PpmApplication.getInstance()));

        // Resolution is sent only when display metrics exist; otherwise both keys are left out.
        // Values go as strings, e.g. a height of 1920 becomes "1920".
        if (null != PpmApplication.getDisplayMetrics()) {
            paramsMap.put("resolutionH", String.valueOf(PpmApplication.getDisplayMetrics().heightPixels));
            paramsMap.put("resolutionW", String.valueOf(PpmApplication.getDisplayMetrics().widthPixels));
        }
        JSONObject jsonObject = new JSONObject(paramsMap);
        String netUrl = "safe/updatePwdNoSupportTypes";
        StringBuilder stringBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, stringBuilder, netUrl);
        LogUtils.d("sendQueryUpdatePwdRiskReq", "url:" + url);

        NetworkBeanRequest request = new PpmNetworkRequest(Request.Method.POST, url, GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new UpdatePwdRiskResponseListener(this, callback),
                new UpdatePwdRiskErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQueryUpdatePwdRiskReq", false);
    }

    /**
     * Transport errors reach onFailure with an empty acode. Server codes are passed by the
     * response listeners.
     */
    public interface QueryPwdRiskCallback {
        void onSuccess(SupportTypesByFourCodeResult supportTypesByFourCodeResult);

        void onFailure(String acode, String errorMsg);
    }

    public interface UpdatePwdRiskCallback {
        void onSuccess(SupportTypesResult supportTypesResult);

        void onFailure(String acode, String errorMsg);
    }
}
