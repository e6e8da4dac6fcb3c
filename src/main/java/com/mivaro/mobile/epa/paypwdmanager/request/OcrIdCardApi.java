package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.paypwdmanager.model.AuditStatusResponse;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmNetworkRequest;

import text.CommonUtils2;

/**
 * Ocr正反面校验接口
 */
public class OcrIdCardApi {

    /**
     * 查询最新的Ocr正反面校验信息
     */
    public void queryOcrIdCardStatus(final OcrIdCardCallback callback, UomBean uomBean) {
        String netUrl = "safe/queryOcrIdCardStatus";
        StringBuilder stringBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, stringBuilder, netUrl);
        // Posts an empty body with no GatewayEncryptor step, unlike the PayPwdRiskApi calls.
        NetworkBeanRequest request = new PpmNetworkRequest(Request.Method.POST, url, "",
                new OcrIdCardResponseListener(this, callback),
                new OcrIdCardErrorListener(this, callback));
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "queryOcrIdCardStatus", false);
    }

    void handleOcrIdCardStatus(NetworkBean networkBean, OcrIdCardCallback callback) {
        // A null bean or a null result reports "no_data" with an empty code.
        if (networkBean == null || networkBean.result == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }

        AuditStatusResponse response = new AuditStatusResponse(networkBean.result);

        // "A546" is accepted as success alongside "0000". Callers can tell them apart only through
        // response.responseCode.
        if ("0000".equals(response.responseCode) || "A546".equals(response.responseCode)) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            if (callback != null) {
                callback.onFailure(response.responseCode, response.responseMsg);
            }
        }
    }

    public interface OcrIdCardCallback {
        void onSuccess(AuditStatusResponse response);
        void onFailure(String errorCode, String errorMsg);
    }
}
