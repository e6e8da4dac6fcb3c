/*
 * Requests one page of red-packet charge details and reports the parsed result through
 * HbDetailsCallback. queryHbDetails puts the page and query time into a JSON object, encrypts it
 * into the "data" parameter and queues a Volley request. The response goes to
 * handleHbDetailsResponse, which turns code "0000" with a data object into a
 * RedPacketChargeListBean and every other outcome into onFailure. Network errors also reach
 * onFailure, with an empty code and a message from VolleyErrorHelper.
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
import com.mivaro.mobile.epa.ebuyredpacket.bean.RedPacketChargeListBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class HbDetailsRequest extends NetDataHelper {

    /**
     * For each response, exactly one of these methods is called, provided the callback passed in
     * is not null.
     */
    public interface HbDetailsCallback {

        /**
         * 查询明细成功
         */
        void onSuccess(RedPacketChargeListBean bean);

        /**
         * 失败
         */
        void onFailure(String responseCode, String responseMsg);
    }

    /**
     * 查询明细
     *
     * @param page
     * @param queryTime
     */
    public void queryHbDetails(String page, String queryTime, final HbDetailsCallback callback) {
        // Every request in this package posts to the same path under ftisUrl. The "service"
        // parameter selects which server operation runs.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "redPacketYg/redPacketYiGou.do");

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // The service name is added through CommonUtils2.addNameValue, and the object it returns
        // collects the business fields that are encrypted below.
        JSONObject value = CommonUtils2.addNameValue("service", "queryHbDetails", params);
        try {
            value.put("page", page);
            value.put("queryTime", queryTime);
        } catch (JSONException e) {
        }
        // All fields must be put before this step, because the JSON text is encrypted once here
        // and sent as the single "data" parameter.
        params.add(new BasicNameValuePair("data", EpaEncrypt.pbeLocalEncrypt(value.toString())));

        EpaBeanRequest request = new EpaBeanRequest(url, params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        EPABean bean = (EPABean) response;
                        handleHbDetailsResponse(bean, callback);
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

        // The request runs asynchronously, so this method returns before either callback method
        // has been called.
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Maps each response to a callback. A null bean gives "no_data". Code "0000" with data gives
     * onSuccess. Code "0000" without data gives "no_data" with an empty code. Any other code
     * passes the server's code and message to onFailure.
     */
    private void handleHbDetailsResponse(EPABean bean, final HbDetailsCallback callback) {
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
                    callback.onSuccess(new RedPacketChargeListBean(data));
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
     * This class-level error hook does nothing. Each request handles its own errors through the
     * ErrorListener attached in queryHbDetails.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
