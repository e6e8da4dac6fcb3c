/*
 * Runs two independent operations on the shared endpoint. queryBalance calls "queryHbBalance" and
 * returns the available balance string through BalanceCallback. createConsumeOrder calls
 * "createConsumeOrderYg", adds the device id, Wi-Fi SSID and BSSID, and returns a
 * NewRedPacketWithdrawOrderInfoBean through OrderCallback. Each one encrypts its payload into
 * "data", queues it through VolleyRequestController, and sends the response to its own handler.
 * Each handler maps "0000" with data to success and every other outcome to failure. The two
 * callback interfaces use different method names: getSuccess/getFailed for the balance and
 * onSuccess/onFailure for the order.
 */
package com.mivaro.mobile.epa.ebuyredpacket.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.ebuyredpacket.bean.HbAmountBean;
import com.mivaro.mobile.epa.ebuyredpacket.bean.NewRedPacketWithdrawOrderInfoBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 1. 可用余额查询 2. 创建消费订单(提现)
 */
public class RedPacketBalanceRequest extends NetDataHelper {

    // ====================== 1. 可用余额查询 ========================
    public interface BalanceCallback {

        /** 可用余额查询成功 */
        void getSuccess(String hbAmount);

        /** 失败 */
        void getFailed(String responseCode, String responseMsg);
    }

    /** 可用余额查询接口 */
    public void queryBalance(String faresAccountType, final BalanceCallback callback) {
        // faresAccountType is the only business field in this payload.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "redPacketYg/redPacketYiGou.do");

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject value = CommonUtils2.addNameValue("service", "queryHbBalance", params);
        try {
            value.put("faresAccountType", faresAccountType);
        } catch (JSONException e) {
        }
        // The payload is encrypted into the single "data" parameter, like every other encrypted
        // request in this package.
        params.add(new BasicNameValuePair("data", EpaEncrypt.pbeLocalEncrypt(value.toString())));

        EpaBeanRequest request = new EpaBeanRequest(url, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        EPABean bean = (EPABean) response;
                        handleBalanceResponse(bean, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.getFailed("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                });

        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * A null bean, or "0000" without data, calls getFailed with an empty code and "no_data". Other
     * codes forward the server's code and message.
     */
    private void handleBalanceResponse(EPABean bean, final BalanceCallback callback) {
        if (bean == null) {
            if (callback != null) {
                callback.getFailed("", "no_data");
            }
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {
            if (callback != null) {
                JSONObject data = bean.getJSONObjectData();
                if (data != null) {
                    HbAmountBean amount = new HbAmountBean(data);
                    // The balance is passed on as the raw string from HbAmountBean, without
                    // numeric parsing. It is empty if the key was missing.
                    callback.getSuccess(amount.hbAmount);
                } else {
                    callback.getFailed("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.getFailed(bean.getResponseCode(), bean.getResponseMsg());
            }
        }
    }

    // ====================== 2. 创建订单(提现) ========================
    public interface OrderCallback {

        /** 创建订单成功 */
        void onSuccess(NewRedPacketWithdrawOrderInfoBean bean);

        /** 失败 */
        void onFailure(String responseCode, String responseMsg);
    }

    /**
     * 创建订单(提现)
     *
     * @param orderAmount 订单金额
     * @param callback    回调
     */
    public void createConsumeOrder(String orderAmount, String faresAccountType, final OrderCallback callback) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "redPacketYg/redPacketYiGou.do");

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject value = CommonUtils2.addNameValue("service", "createConsumeOrderYg", params);
        try {
            // orderType is always "2" for this method.
            value.put("orderType", "2");
            value.put("orderAmount", orderAmount);
            value.put("faresAccountType", faresAccountType);
            // The application instance supplies the Context that DeviceInfoUtil needs to read the
            // device id and Wi-Fi details.
            value.put("devId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
            String wifiSSID = DeviceInfoUtil.getWifiSSID(EpaKitsApplication.getInstance());
            if (wifiSSID != null) {
                // Removes one surrounding quote from each end. For example, "\"Office\"" becomes
                // "Office", while a lone "\"" is left unchanged because neither length check
                // passes.
                if (wifiSSID.startsWith("\"") && wifiSSID.length() > 2) {
                    wifiSSID = wifiSSID.substring(1);
                }
                if (wifiSSID.endsWith("\"") && wifiSSID.length() > 1) {
                    wifiSSID = wifiSSID.substring(0, wifiSSID.length() - 1);
                }
            }
            // org.json removes the key when the value is null, so a null SSID leaves wifiSSID out
            // of the payload instead of sending null.
            value.put("wifiSSID", wifiSSID);
            // The BSSID is the MAC address of the connected access point, sent under "wifiMAC". A
            // null value is dropped from the payload in the same way.
            value.put("wifiMAC", DeviceInfoUtil.getWifiBSSID(EpaKitsApplication.getInstance()));
        } catch (JSONException e) {
        }
        // Encryption must come after all the device fields have been put, or they would be missing
        // from "data".
        params.add(new BasicNameValuePair("data", EpaEncrypt.pbeLocalEncrypt(value.toString())));

        EpaBeanRequest request = new EpaBeanRequest(url, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        EPABean bean = (EPABean) response;
                        handleOrderResponse(bean, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onFailure("", VolleyErrorHelper.getMessage(error));
                        }
                    }
                });

        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Same mapping as handleBalanceResponse, plus one extra case: a JSONException from
     * initFromJson also becomes "no_data" with an empty code.
     */
    private void handleOrderResponse(EPABean bean, final OrderCallback callback) {
        if (bean == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {
            if (callback != null) {
                JSONObject data = bean.getJSONObjectData();
                if (data != null) {
                    // Unlike the EPABean subclasses, this bean is created empty and then filled by
                    // initFromJson, which can throw.
                    NewRedPacketWithdrawOrderInfoBean orderInfo = new NewRedPacketWithdrawOrderInfoBean();
                    try {
                        orderInfo.initFromJson(data);
                        callback.onSuccess(orderInfo);
                    } catch (JSONException e) {
                        callback.onFailure("", "no_data");
                    }
                } else {
                    callback.onFailure("", "no_data");
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
            }
        }
    }

    /**
     * This class-level error hook does nothing. Each request uses its own ErrorListener.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
