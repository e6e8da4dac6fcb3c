package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 说明：我的账单详情请求类
 */
public class OrderBillDetailsRequest extends BaseEpaRequestHelper {

    /**
     * Both listeners below report through this one callback. It must be set before
     * queryOrderBillDetails, or the result is dropped. Success passes the ApiResponse and failure
     * passes null, so callers must handle null.
     */
    private UpdateCallback<ApiResponse> callback;

    /**
     * @param volleyError
     * @description 网络错误
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // This override only delegates. The request built below reports its errors to
        // errorListener, and that listener is what notifies the callback.
        super.onErrorResponse(volleyError);
    }


    public void setCallbackListener(UpdateCallback<ApiResponse> callbackListener) {
        callback = callbackListener;
    }

    /**
     * 响应
     */
    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            final ApiResponse epaBean = response;
            if (null != callback) {
                callback.onUpdate(epaBean);
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The toast is shown first, so the user sees the error message even when no callback
            // is set.
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
            if (null != callback) {
                callback.onUpdate(null);
            }
        }
    };

    public void queryOrderBillDetails(String businessOrderNo, String businessType) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "query_hb_order_bill_details"));
        List<NameValuePair> dataParams = new ArrayList<>();
        try {
            RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
            // The cast assumes the current info is an ExchangeRmdNumBean. Another type throws, and
            // so does a null info when getAccountNo is called. Both are caught below, and the
            // request is sent without data.
            ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) randomPassInfo;
            String userNo = rmdNumBean.getAccountNo();
            dataParams.add(new BasicNameValuePair("userNo", userNo));
            dataParams.add(new BasicNameValuePair("businessOrderNo", businessOrderNo));
            dataParams.add(new BasicNameValuePair("businessType", businessType));

            // Unlike buildDataString in the base class, URLEncodedUtils escapes keys and values,
            // so an '&' or '=' inside an order number cannot split the fields. Example:
            // userNo=U1&businessOrderNo=B2&businessType=T3 before encryption.
            String data = URLEncodedUtils.format(dataParams, "UTF-8");
            String rsaData = PbeCrypto.encrypt(data);
            params.add(new BasicNameValuePair("data", rsaData));
        } catch (Exception e) {
            // the request is sent without the data parameter
        }
        StringBuilder stringBuilder =new StringBuilder();
        String type = CommonUtils2.appendTwoReturn(stringBuilder,EndpointConfig.getInstance().hbTaskSaloonUrl,"queryHbOrderBillDetails.do");

        EpaBeanRequest2 request2 = new EpaBeanRequest2(type, params,
                responseListener, errorListener
        );

        RandomPassInfo currentInfo = RandomPassManager.getCurrentInfo();
        if (currentInfo instanceof ExchangeRmdNumBean) {
            String phone = ((ExchangeRmdNumBean) currentInfo).getBindMobile();
            request2.setUomParams("zd", "phone", phone, false);
        }


        request2.getUrl();
        RequestManager.getInstance().addRequest(request2, this, false);
    }
}
