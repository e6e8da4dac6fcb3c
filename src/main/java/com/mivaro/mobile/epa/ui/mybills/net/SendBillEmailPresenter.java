package com.mivaro.mobile.epa.ui.mybills.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：账单发送邮箱 p层
 */
public class SendBillEmailPresenter extends BaseEpaRequestHelper {
    public interface sendBillEmailCallBack {
        void sendSuccess();

        void sendFail(String responseCode, String responseMsg);

    }

    /**
     * 处理邮箱有关
     *
     * @param response
     */

    private void onSendBillEmailResponse(ApiResponse response
            , sendBillEmailCallBack sListener) {
        // A null response or a missing JSON body is reported as sendFail with an empty code and
        // "no_data". sListener may be null, so every path checks it.
        if (response == null || response.getJSONObjectData() == null) {
            if (sListener != null) {
                sListener.sendFail("", "no_data");
            }
            return;
        }
        // Only response code "0000" counts as success. Any other code, null included, passes the
        // server code and message on to sendFail.
        if ("0000".equals(response.getResponseCode())) {
            if (sListener != null) {
                sListener.sendSuccess();
            }
        } else {
            if (sListener != null) {
                sListener.sendFail(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * @param acqId  账单商户订单号
     * @param acqType  账单渠道
     * @param email  邮箱地址
     * @param orderShardTime  账单分表时间
     * @Description: 账单发送邮箱
     */
    public void sendBillEmailReq(String acqId
            , String acqType
            , String email
            , String orderShardTime
            , final sendBillEmailCallBack sListener) {
        // Builds the trade server URL for "order/sendEmailToMobile". The four fields are sent as
        // one encrypted JSON object in the "data" parameter.
        StringBuilder pathBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, pathBuilder,
                "order/sendEmailToMobile");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


        JSONObject object = new JSONObject();
        // A null argument is dropped from the JSON, because JSONObject.put with null leaves the
        // key out.
        try {
            object.put("acqId", acqId);
            object.put("acqType", acqType);
            object.put("email", email);
            object.put("orderShardTime", orderShardTime);
        } catch (JSONException e) {
        }
        nameValuePairs.add(new BasicNameValuePair("data", PbeCrypto.encrypt(object.toString())));

        EpaBeanRequest2 mSendEmailRequest = new EpaBeanRequest2(url
                , nameValuePairs
                , new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                //邮箱发送账单接口返回值
                onSendBillEmailResponse(response, sListener);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors become sendFail with an empty code and the text from
                // VolleyErrorHelper2.
                if (sListener != null) {
                    sListener.sendFail("", VolleyErrorHelper2.showVolleyError(error));
                }
            }
        });
        // Tagged with the fixed string "VolleyRequestController", not with this object as the
        // other helpers do.
        RequestManager.getInstance().addRequest(mSendEmailRequest, "VolleyRequestController", false);
    }

    /**
     * This request passes its own ErrorListener, so its errors are handled there and never reach
     * this method.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
