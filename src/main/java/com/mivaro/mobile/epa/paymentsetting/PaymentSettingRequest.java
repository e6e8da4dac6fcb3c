package com.mivaro.mobile.epa.paymentsetting;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AccuracyResultBean;
import com.mivaro.mobile.epa.model.moreinfo.BalanceBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式设置接口网络请求辅助类
 */
public class PaymentSettingRequest extends BaseEpaRequestHelper {

    /**
     * Each result is passed only to its callback. A listener drops the result when its callback
     * has not been set before the response arrives.
     */
    private UpdateCallback<BalanceBean> jotPayCallback;
    private UpdateCallback<ApiResponse> settingCallback;
    private UpdateCallback<AccuracyResultBean> smallAccountCallback;

    /**
     * 查询小额免密设置
     */
    public void queryJotPay() {

        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        JSONObject jsonParam = CommonUtils2.addNameValue("service", "queryJotPay", paramList);
        paramList.add(new BasicNameValuePair("data", PbeCrypto.encrypt(jsonParam.toString())));

        StringBuffer strBuffer = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl);
        strBuffer.append("payment/queryJotPay");
        String queryUrl = strBuffer.toString();

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, queryUrl, null, mJotPayListener, this);
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).add(request, this, false);

    }

    /**
     * Only "0000" reaches the callback. Code "5015" in either the response code or the error code
     * is silent, and any other code shows the server message as a toast.
     */
    private Response.Listener<ApiResponse> mJotPayListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (apiResponse == null)
                return;

            if ("0000".equals(apiResponse.getResponseCode())) {
                if(jotPayCallback != null) {
                    BalanceBean bean = new BalanceBean();
                    try {
                        // A JSONException is ignored, so the callback still gets a bean, possibly
                        // only partly filled.
                        bean.parse(apiResponse.getJSONObjectData());
                    } catch (JSONException e) {
                    }
                    jotPayCallback.onUpdate(bean);
                }

            } else if (TextUtils.equals("5015", apiResponse.getResponseCode())||TextUtils.equals("5015", apiResponse.getErrorCode())) {
            } else {
                ToastUtil.showMessage(apiResponse.getResponseMsg());
            }
        }
    };

    public void setJotPayCallback(UpdateCallback<BalanceBean> jotPayCallback) {
        this.jotPayCallback = jotPayCallback;
    }

    /**
     * 设置小额支付开关
     *
     * @param amt 金额
     * @param status 状态
     * @param passwordType 密码类型
     * @param needUpdateAuthdata 是否更新鉴权数据
     * @param pwd 密码
     * @throws Exception
     */
    public void setJotPay(String pwd, int amt, String status, String passwordType, String deviceId,
                          String outBizNo, String message, String version, boolean needUpdateAuthdata, boolean remember) throws Exception {
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("service", "setJotPay"));

        JSONObject jsonParam = new JSONObject();
        jsonParam.put("status", status);
        jsonParam.put("passwordType", passwordType);
        // With remember set, the password goes as given and is marked with useSecure "1".
        // Otherwise it is URL-encoded as UTF-8 before it goes into the JSON.
        if (remember) {
            jsonParam.put("useSecure", "1");
            jsonParam.put("password", pwd);
        } else {
            jsonParam.put("password", URLEncoder.encode(pwd,"utf-8"));
        }
        // The amount is sent as the decimal string of the int, e.g. 200 becomes "200".
        jsonParam.put("amount", String.valueOf(amt));
        jsonParam.put("iffaDeviceId", deviceId);
        jsonParam.put("outBizNo", outBizNo);
        jsonParam.put("message", message);
        jsonParam.put("iffaVersion", version);
        jsonParam.put("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
        jsonParam.put("fpTerminalType", "EPP_ANDROID");
        jsonParam.put("appId", EPApp.instance.getPackageName());
        // The flag is sent as the string "1" or "0", not as a JSON boolean.
        if(needUpdateAuthdata) {
            jsonParam.put("needUpdateAuthdata", "1");
        } else {
            jsonParam.put("needUpdateAuthdata", "0");
        }
        // The whole JSON is encrypted into the single "data" value, and that value is URL-encoded
        // again when the query string is built.
        paramList.add(new BasicNameValuePair("data", PbeCrypto.encrypt(jsonParam.toString())));

        StringBuffer strBuffer = new StringBuffer(EndpointConfig.getInstance().paytypeUrl);
        // The trailing "?" lets the encoded pairs be appended directly as the query string.
        strBuffer.append("setJotPay.do?");

        String queryUrl = CommonUtils2.appendUrlEncoded(paramList, "UTF-8", new StringBuilder().append(strBuffer));

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, queryUrl, null, settingListener, this);
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).add(request, this, false);

    }

    /**
     * Every non-null response is forwarded, including failures, so the callback has to check the
     * response code itself.
     */
    private Response.Listener<ApiResponse> settingListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (apiResponse == null) {
                return;
            }
            if (null != settingCallback) {
                settingCallback.onUpdate(apiResponse);
            }
        }
    };

    public void setSettingCallback(UpdateCallback<ApiResponse> callback) {
        settingCallback = callback;
    }

    /**
     * 查询免密开关状态
     */
    public void querySmallAccountSetting() {
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        CommonUtils2.addNameValuePair("service", "small_account_setting", paramList);

        // If the current info is missing or of another type, or building the parameter throws, the
        // exception is only printed. The request is then still sent without a "data" pair.
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("flag", "ego");
            ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();

            params.put("accountNo", rmdNumBean.getAccountNo());
            params.put("password", "");
            // A query sends fixed values: amount "0" and status "0".
            params.put("amount", "0");
            params.put("status", "0");
            paramList.add(new BasicNameValuePair("data", builderRSAParam(params)));
        }catch (Exception e) {
            e.printStackTrace();
        }

        StringBuffer strBuffer = new StringBuffer(EndpointConfig.getInstance().userUrl);
        strBuffer.append("smallAccountSetting.do?");
        // format joins the pairs with "&" and form-encodes names and values in UTF-8.
        strBuffer.append(URLEncodedUtils.format(paramList, "UTF-8"));
        String queryUrl = strBuffer.toString();
        String logText = "smallfreeurl = " + queryUrl;

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, queryUrl, null, smallAccountListener, this);
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).add(request, this, false);
    }

    /**
     * Any non-null response, whatever its code, is wrapped in an AccuracyResultBean for the
     * callback.
     */
    private Response.Listener<ApiResponse> smallAccountListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (apiResponse == null) {
                return;
            }

            if(null != smallAccountCallback) {
                AccuracyResultBean bean = new AccuracyResultBean(apiResponse.getJSONObjectData());
                smallAccountCallback.onUpdate(bean);
            }
        }
    };

    public void setSmallAccountCallback(UpdateCallback<AccuracyResultBean> callback) {
        smallAccountCallback = callback;
    }
}
