package com.mivaro.mobile.epa.account.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现时间线的result
 */
public class WithdrawResultTimelineNetDataHelper extends BaseEpaRequestHelper{

    /**
     * Single shared instance, created on the first getInstance call, so every caller shares the
     * one callback slot below.
     */
    private static WithdrawResultTimelineNetDataHelper thisInstance = null;

    private static final String QUERY_OAAS_ORDER = "queryOaasOrder.do?";
    /**
     * 业务处理完毕 回调client
     */
    private UpdateCallback<ApiResponse> thisRequestWithdrawResultNDL = null;


    private WithdrawResultTimelineNetDataHelper() {
        // 应用此类的static public方法，来获取此类的唯一实例
    }

    public static WithdrawResultTimelineNetDataHelper getInstance(){
        if(null == thisInstance){
            thisInstance = new WithdrawResultTimelineNetDataHelper();
        }
        return thisInstance;
    }

    /**
     * 返回结果
     */
    private Response.Listener<ApiResponse> thisRequestWithdrawResultL = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // 正常返回结果
            CommonUtils2.newBuilderString("queryOaasOrder==").append(response.getJSONObjectData()).toString();
            // The client callback is optional; with none set, the response is dropped.
            if (thisRequestWithdrawResultNDL != null) {
                thisRequestWithdrawResultNDL.onUpdate(response);
            }
        }
    };


    /**
     * 无返回结果
     */
    private Response.ErrorListener thisRequestWithdrawResultEL = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (thisRequestWithdrawResultNDL != null) {
                // A failed request reaches the client as onUpdate(null), so a null result means
                // the query failed.
                thisRequestWithdrawResultNDL.onUpdate(null);

            }

        }
    };

    /**
     * 查询订单结果
     * @param acqOrderId
     */
    public void requestWithdrawResult(String acqOrderId) {
        // 请求的参数
        try {
            String URL = EndpointConfig.getInstance().tradeFtisBaseUrl + "order/queryOaasOrder";
            JSONObject jsonReqContent = new JSONObject();
            jsonReqContent.put("acqOrderId", acqOrderId);
            // The JSON body, e.g. {"acqOrderId": id}, is signed with HmacSHA256. The signed
            // string, not the raw JSON, becomes the POST body.
            String requestContent = NetEncryptDataUtil.onlyEncryptSignData(jsonReqContent.toString(),  "HmacSHA256");
            String msg = "signBody==" + requestContent;
            EpaBeanRequest2 thisEpaRequest = new EpaBeanRequest2(Request.Method.POST, URL, thisRequestWithdrawResultL,
                    thisRequestWithdrawResultEL, requestContent);

            // Sends asynchronously; the result comes back through the two listeners above.
            RequestManager.getInstance().sendRequest(thisEpaRequest, this, false);
        } catch (JSONException e) {
            // If the body cannot be built, nothing is sent and neither callback is called.
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier callback. Because the helper is shared, the last caller to set it gets
     * every later result.
     */
    public void setThisRequestWithdrawResultNDL(UpdateCallback<ApiResponse> ndl)
    {
        thisRequestWithdrawResultNDL = ndl;
    }
}
