/*
 * Groups two payment-password server calls: a status query for a password application and a
 * prior-risk check. queryApplyStatus sends a request to a URL from PpmEnvConfig and routes replies
 * through QueryApplyStatusSuccessListener back into handleApplyStatusResponse.
 * checkMobilePriorRisk sends an encrypted POST whose replies RiskCheckSuccessListener judges by an
 * E999 code. The stored uomBean is used only by the risk check, so setUomBean has to be called
 * first for it to be attached.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paypwdmanager.c.GatewayEncryptor;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmEnvConfig;
import com.mivaro.mobile.epa.paypwdmanager.model.ApplyStatusResponse;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;
import text.CommonUtils2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 支付密码相关接口
 *
 */
public class PaypwdRequester {

    /**
     * Set through setUomBean and read only by checkMobilePriorRisk. queryApplyStatus uses its own
     * parameter instead.
     */
    private UomBean uomBean;

    public PaypwdRequester() {
    }

    public void setUomBean(UomBean uomBean) {
        this.uomBean = uomBean;
    }

    public void queryApplyStatus(final ApplyStatusCallback callback, UomBean uomBean) {
        String url = PpmEnvConfig.getInstance().ppmPwdApplyStatusUrl;
        LogUtils.d("sendQueryPwdApplyStatusReq", "url:" + url);
        // Built from the URL and the listeners only, with no method argument or encrypted body,
        // unlike the other request in this class.
        NetworkBeanRequest request = new PpmNetworkRequest(
                url,
                new QueryApplyStatusSuccessListener(this, callback),
                new QueryApplyStatusErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendQueryPwdApplyStatusReq", false);
    }

    /**
     * A null response or body gives onError("", "no_data"). Code "0000" gives onSuccess with the
     * parsed ApplyStatusResponse. Any other code gives onError with the server's code and message.
     */
    void handleApplyStatusResponse(NetworkBean response, final ApplyStatusCallback callback) {
        if (null != response && null != response.result) {
            ApplyStatusResponse applyStatusResponse = new ApplyStatusResponse(response.result);
            if ("0000".equals(applyStatusResponse.responseCode)) {
                if (null != callback){
                    callback.onSuccess(applyStatusResponse);
                }
            } else {
                if (null != callback){
                    callback.onError(applyStatusResponse.responseCode, applyStatusResponse.responseMsg);
                }
            }
        } else {
            if (null != callback){
                callback.onError("", "no_data");
            }
        }
    }
    /**
     * 风控校验接口（场景号 3）
     */
    public void checkMobilePriorRisk(RiskCheckCallback callback) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.ftis2UrlWithPath(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "safe/changeMobilePriorRisk");
        HashMap<String,String> params = CommonUtils2.paramsOf("sceneNo", "3");
        JSONObject jsonObject = new JSONObject(params);
        PpmNetworkRequest yfbNetworkRequest = new PpmNetworkRequest(
                Request.Method.POST,
                url,
                GatewayEncryptor.encryptGatewayData(jsonObject.toString()),
                new RiskCheckSuccessListener(this, callback),
                new RiskCheckErrorListener(this, callback));
        yfbNetworkRequest.setUomObject(uomBean);
        // Queued through the no-cache variant of the queue method, with this requester instance as
        // the tag rather than a string name.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(yfbNetworkRequest, this);
    }
    public interface ApplyStatusCallback {
        void onSuccess(ApplyStatusResponse response);
        void onError(String responseCode, String responseMsg);
    }
    /**
     * 风控校验回调
     *
     */
    public interface RiskCheckCallback {
        /**
         * 响应码为 E999 时回调
         */
        void onSuccess(NetworkBean networkBean);

        /**
         * 其他响应码或请求出错时回调
         */
        void onFailure();
    }
}
