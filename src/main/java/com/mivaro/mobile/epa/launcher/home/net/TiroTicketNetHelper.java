package com.mivaro.mobile.epa.launcher.home.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Requests for the coupon page: its background image address and jump link, and claiming coupons.
 * Each result goes to the UpdateCallback given through its setter, which must be set before the
 * matching response arrives.
 */
public class TiroTicketNetHelper extends BaseEpaRequestHelper implements Response.ErrorListener {
    /**
     * Built once when the class loads, so a later change to httpsBaseUrl is not picked up by
     * getTicket.
     */
    private static final String URL = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().httpsBaseUrl, "coupons/");
    private UpdateCallback<ApiResponse> mTicketPageBg;
    private UpdateCallback<ApiResponse> mGetTicket;
    private Response.Listener<ApiResponse> mListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if(response == null){
                mTicketPageBg.onUpdate(null);
                return;
            }
            // A missing JSON body is reported as "define_error" with the network error text
            // instead of a null callback.
            JSONObject jsonObject = response.getJSONObjectData();
            if(jsonObject == null){
                response.setResponseCode("define_error");
                response.setResponseMsg(EPApp.instance.getResources().getString(R.string.networkerror));
            }else{
                try {
                    if(jsonObject.has("responseCode")){
                        // Only a "0000" responseCode replaces the data with a map holding "url"
                        // and "activeUrl"; any other code passes the response on unchanged for the
                        // callback to inspect.
                        if("0000".equals(jsonObject.getString("responseCode"))){
                            JSONObject responseBodyJson = jsonObject.getJSONObject("responseBody");
                            String url = responseBodyJson.getString("couponsPicUrl");
                            String activeUrl = responseBodyJson.getString("couponsUrl");
                            Map<String,String> data = new HashMap<String,String>();
                            data.put("url",url);
                            data.put("activeUrl",activeUrl);
                            response.setData(data);
                        }
                    }
                } catch (Exception e) {
                        // A missing responseBody, couponsPicUrl or couponsUrl throws and is
                        // reported the same way as a missing body.
                        response.setResponseCode("define_error");
                        response.setResponseMsg(EPApp.instance.getResources().getString(R.string.networkerror));
                }
            }
            mTicketPageBg.onUpdate(response);
        }
    };
    public TiroTicketNetHelper(){
    }

    /**
     *     参数 service	请求服务名
     moblieLimit	是否绑定手机号（1：绑定了手机号  0：未绑定手机号）
     terminalId	渠道
     terminalChildId	渠道子号
     deviceId	设备标识
     */
    public void getTicket(){
        List<NameValuePair> formParams = new ArrayList<>();
        // The service name goes both in this form field and in the request path.
        formParams.add(new BasicNameValuePair("service","putCouponsList"));
        Map<String,Object> params = new HashMap<>();
        // Assumes the current random-pass info is an ExchangeRmdNumBean; "1" when a mobile number
        // is bound, else "0".
        params.put("moblieLimit",((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()?"1":"0");
        params.put("terminalId","32");
        params.put("terminalChildId","333");
        params.put("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
        JSONObject jsonObject = new JSONObject(params);
        // All parameters travel as the JSON text of one "data" form field.
        formParams.add(new BasicNameValuePair("data",jsonObject.toString()));
        EpaBeanRequest2 epaBeanRequest2 = new EpaBeanRequest2(CommonUtils2.appendTwoReturn(new StringBuilder(), URL, "putCouponsList.do"), formParams, mTicketListener, this);
        RequestManager.getInstance().addRequest(epaBeanRequest2, this, false);
    }
    private Response.Listener<ApiResponse> mTicketListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if(response == null){
                mGetTicket.onUpdate(null);
                return;
            }
            JSONObject jsonObject = response.getJSONObjectData();
            if(jsonObject == null){
                CommonUtils2.showToast(EPApp.instance,R.string.networkerror);
            }else{
                try {
                    // responseMsg is toasted whenever present, whether the claim succeeded or not;
                    // the callback then receives every non-null response.
                    if(jsonObject.has("responseMsg")){
                        ToastUtil.showMessage(jsonObject.getString("responseMsg"));
                    }
                } catch (Exception e) {
                    CommonUtils2.showToast(EPApp.instance,R.string.networkerror);
                }
            }
            mGetTicket.onUpdate(response);
        }
    };
    /**
     * Transport errors for both requests end here; neither callback is called, so callers get no
     * update on a network failure.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
    }

    /**
     * 请求领取劵页面背景图片地址和跳转链接
     */
    public void requestTicketPageBg(){
        // GET with the service in the query string and no form params; the result goes to
        // mListener.
        EpaBeanRequest2 epaBeanRequest2 = new EpaBeanRequest2(Request.Method.GET, CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().httpsBaseUrl, "preActivity/giveCouponsList.do?service=giveCouponsList"), null, mListener, this);
        RequestManager.getInstance().addRequest(epaBeanRequest2,this,false);
    }

    public void setmTicketPageBg(UpdateCallback<ApiResponse> updateCallback) {
        mTicketPageBg = updateCallback;
    }
    public void setmGetTicket(UpdateCallback<ApiResponse> updateCallback) {
        mGetTicket = updateCallback;
    }
}
