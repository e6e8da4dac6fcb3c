package com.mivaro.mobile.epa.lifepayment.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.bean.BillDetailResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 手机充值预览
 */
public class RechargePreviewRequest extends BaseEpaRequestHelper {

    private UpdateCallback<BillDetailResponse> callback;
    
    private Response.Listener<ApiResponse> previewListener;
    
    public RechargePreviewRequest() {
        String previewUrl = EndpointConfig.getInstance().ftisBaseUrl + "preview/";
        previewListener = new Response.Listener<ApiResponse>() {
            
            @Override
            public void onResponse(ApiResponse response) {
                // A null reply returns without calling the callback.
                if(response == null) {
                    return;
                }
                JSONObject json = response.getJSONObjectData();
                String error = "";
                // Any exception in this block is swallowed and no callback fires. That covers a
                // null body and an unset callback.
                try {
                    String isSuccessStr = "";
                    if(json.has("is_success")) {
                        isSuccessStr = json.getString("is_success");
                    }
                    if(json.has("error")) {
                        error = json.getString("error");
                    }
                    BillDetailResponse billDetailResponse = new BillDetailResponse(json);
                    // Success is signalled by is_success "T" and mapped to "0000" so callers can
                    // test it like other replies. Otherwise the response code is not set here and
                    // the error text becomes the message.
                    if ("T".equals(isSuccessStr)) {
                        billDetailResponse.setResponseCode("0000");
                    } else {
                        billDetailResponse.setResponseMsg(error);
                    }
                    callback.onUpdate(billDetailResponse);
                } catch (Exception e) {
                }
                
            }
        };
    }
    
    /**
     * This helper is the error listener for its own request. It toasts and dismisses all three
     * progress dialog types, and the callback is not called.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
        ProgressDialogManager.getInstance().dismissProgress();
        CrossProgressDialog.dismissProgress();
        ProgressDialog2.dismissProgress();
    }
    
    public void setCallback(UpdateCallback<BillDetailResponse> callback) {
        this.callback = callback;
    }
    
    public void requestPreview(String orderNumber) {
        EpaBeanRequest2 bean;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        JSONObject data = new JSONObject();
        try {
            // Keys are case-sensitive: "orderNO" and "accountNO", with partner "SN_ANDROID",
            // unlike the life-recharge requests.
            data.put("partner", "SN_ANDROID");
            
            data.put("orderNO", orderNumber);
            // If this cast or lookup fails, the exception is swallowed and the request is still
            // sent. Only the fields put before the failure are included.
            ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            data.put("accountNO", rmdNumBean.getAccountNo());
            data.put("version", "1.1");
        } catch (Exception e) {
        }
        
        String req = PbeCrypto.encrypt(data.toString());
        nvps.add(new BasicNameValuePair("data", req));
        
        bean = new EpaBeanRequest2(EndpointConfig.getInstance().orderDetailUrl, nvps, previewListener, this);
        text.CommonUtils2.applyUomParams(bean, "zd", "phone", false).send(bean, this, false);
    }
}
