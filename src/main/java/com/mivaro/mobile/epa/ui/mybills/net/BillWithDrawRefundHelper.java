package com.mivaro.mobile.epa.ui.mybills.net;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.account.myaccount.model.BillDetailWithDrawModel;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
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
 * 账单退款明细查询
 */
public class BillWithDrawRefundHelper extends BaseEpaRequestHelper {
    /**
     * queryFail is called only on transport errors. A server error code arrives as
     * querySuccess(null).
     */
    public interface BillDetailRefundQueryCallBack {
        void querySuccess(BillDetailWithDrawModel model);
        void queryFail(String responseMsg);
    }

    /**
     * Unlike the other presenters, this request is queued straight on RequestManager, without
     * applyUomParams.
     */
    public void getBillDetailWithDrawRefundReq(String order, String refundOrderNo, String businessType, final BillDetailRefundQueryCallBack callBack){
        StringBuilder sbUrl = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, sbUrl, "life/queryOrderFeeRefundDetail");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        JSONObject json = new JSONObject();
        try {
            json.put("order", order);
            json.put("refundOrderNo", refundOrderNo);
            json.put("businessType", businessType);
        } catch (JSONException e) {

        }
        nvps.add(new BasicNameValuePair("data", PbeCrypto.encrypt(json.toString())));
        LogUtils.e("Dorian","url=="+json.toString());
        EpaBeanRequest2 epaReq = new EpaBeanRequest2(url, nvps, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                // The response code is read from inside the data object, not from
                // response.getResponseCode(). If the data is null, the exception is caught below
                // and the callback gets querySuccess(null).
                JSONObject jsonObject = response.getJSONObjectData();
                try {
                    // On a non-"0000" code, responseMsg is toasted when present, then the callback
                    // gets a null model. Callers must treat null as a failure.
                    if(!"0000".equals(jsonObject.getString("responseCode"))){
                        if(jsonObject.has("responseMsg")){
                            ToastUtil.showMessage(jsonObject.getString("responseMsg"));
                        }
                        if (callBack != null){
                            callBack.querySuccess(null);
                        }
                        return ;
                    }
                    // If responseData is missing, no callback is made at all.
                    if(jsonObject.has("responseData")){
                        JSONObject objectData = jsonObject.getJSONObject("responseData");
                        if(!TextUtils.isEmpty(objectData.toString())){
                            BillDetailWithDrawModel billListModel = new BillDetailWithDrawModel(objectData);
                            if (callBack != null){
                                callBack.querySuccess(billListModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure also reports querySuccess(null), so the caller cannot tell
                    // it from a server error.
                    if (callBack != null) {
                        callBack.querySuccess(null);
                    }
                    LogUtils.e(e.getMessage());
                    return ;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callBack != null) {
                    // The message is parsed from error.getMessage(), not from the VolleyError
                    // itself.
                    callBack.queryFail(VolleyErrorHelper2.parseErrorMessage(error.getMessage()));
                }
            }
        });
        RequestManager.getInstance().addRequest(epaReq, "VolleyRequestController", false);
    }

}
