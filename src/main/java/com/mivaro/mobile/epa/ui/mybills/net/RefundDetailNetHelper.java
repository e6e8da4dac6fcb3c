package com.mivaro.mobile.epa.ui.mybills.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.bill.RefundListBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Description:
 * 退款列表查询
 */

public class RefundDetailNetHelper extends BaseEpaRequestHelper {
    public void sendRefundDetailRequest(String origOutOrderNo, String origOrderTime, String merchantNo) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("service",
                "queryAllRefundOrderDetailList"));

        // Values are joined unescaped as key=value pairs, e.g.
        // origOutOrderNo=A1&origOrderTime=T1&merchantNo=M9. A null argument becomes the text
        // "null".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("origOutOrderNo=" + origOutOrderNo)
                .append("&origOrderTime=" + origOrderTime)
                .append("&merchantNo=" + merchantNo);

        String data = stringBuffer.toString();
        data = PbeCrypto.encrypt(data);

        nameValuePairs.add(new BasicNameValuePair("data", data));
        // The service name appears both as the "service" parameter and as the path appended to
        // paymentOrderListUrl.
        String reqUrl = EndpointConfig.getInstance().paymentOrderListUrl.concat("queryAllRefundOrderDetailList.do");
        EpaBeanRequest2 modifyPwdRequest = new EpaBeanRequest2(
                reqUrl,
                nameValuePairs,
                detailListener,
                this);
        RequestManager.getInstance().addRequest(modifyPwdRequest, this, false);
    }

    /**
     * Must be set through setmRefundDetail before a response arrives, since detailListener calls
     * it without a null check.
     */
    UpdateCallback<ApiResponse> mRefundDetail;

    private Response.Listener<ApiResponse> detailListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // A null response only shows the network toast; mRefundDetail is not notified.
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance,
                        R.string.network_not_normal);
                return;
            }
            JSONObject jsonObject = response.getJSONObjectData();
            RefundListBean bean = new RefundListBean();
            try {
                bean.parseJson(jsonObject);
            } catch (Exception e) {
                // A parse failure still reaches the callback, with code "define_error" and the
                // JSON error text. Callers should check the response code rather than expect a
                // missing bean.
                bean.setResponseCode("define_error");
                bean.setResponseMsg(EPApp.instance
                        .getResources().getString(R.string.jsonerror));
            }
            response.setData(bean);
            mRefundDetail.onUpdate(response);
        }
    };

    public void setmRefundDetail(UpdateCallback<ApiResponse> mRefundDetail) {
        this.mRefundDetail = mRefundDetail;
    }
}
