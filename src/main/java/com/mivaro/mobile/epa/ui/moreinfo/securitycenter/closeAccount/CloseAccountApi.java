package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import text.CommonUtils2;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import crypto.ByteUtil2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the cancellation check, the logout request and the parameter query. Every request is
 * queued with this object as its tag.
 */
public class CloseAccountApi extends BaseEpaRequestHelper {

    /**
     * callback interface
     */
    public interface CloseAccountCallback {
        void onCanClose();

        void onNeedConfirm();

        void showErrors(JSONArray errors);
    }
    /**
     * Shared by all instances and filled once when the class loads. Both gateway requests send it,
     * so the header names the same encrypt type that was used on the body.
     */
    static Map<String,String> headers = new HashMap<String, String>();
    static{
        headers.put("encryptType", ByteUtil2.getEncryptType());
    }
    /**
     * check if the account can be closed
     * @param listener  callback instance
     * @param requestInfo contains information like product id
     */
    public void checkCanClose(final CloseAccountCallback listener,final UomBean requestInfo){
        // Sends the value "2" as the checkType parameter for this check.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("checkType", "2");
        JSONObject jsonObject = new JSONObject(map);
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.basic, builder, "userService/accountCancellationCheck");

        Response.Listener<NetworkBean> successListener = new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                // Runs before any other check, so the dialog closes even when the response is
                // null.
                ProgressDialogManager.getInstance().dismissProgress();

                if(response == null){
                    CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                }else {
                    JSONObject result = response.getResult();
                    try{
                        // "0000" means success. A checkResult of "1" allows cancellation; any
                        // other value passes the server's errorInfoArray to showErrors.
                        if("0000".equals(response.getResponseCode())){

                            if(result.getString("checkResult").equals("1")){
                                listener.onCanClose();
                            }else {
                                JSONArray array = result.getJSONArray("errorInfoArray");
                                listener.showErrors(array);
                            }
                        }else if ("5015".equals(response.getResponseCode())){
                            // "5015" starts an automatic logon. CheckRetryCallback receives the
                            // same listener and request info.
                            HandlerLogonOperation.getInstance().autoLogon(new CheckRetryCallback(CloseAccountApi.this, listener, requestInfo),"closeaccount");
                        }
                        else {
                            ToastUtil.showMessage(response.getResponseMsg());
                        }
                    }catch (Exception e){
                    }

                }
            }
        };



        // The body is encrypted with the same type that the shared header announces.
        NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.POST, url, NetEncryptDataUtil.packageSymEncryptGatewayData(jsonObject.toString(), ByteUtil2.getEncryptType()), requestInfo, successListener, errorListener);

        request.setHeaders(headers);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }


    /**
     * On "0000", a checkResult of "2" asks the caller to confirm. Otherwise errorInfoArray, when
     * present, goes to showErrors. When neither is present, no callback fires.
     */
    public void logoutAccount(final CloseAccountCallback callback, final String idNo, final String checkType, final String password, final String reason, final UomBean uomBean){
        Map<String,String> paramMap = new HashMap<String, String>() ;

        // For checkType "1" the MD5 hex of the password is sent. Any other type sends the password
        // exactly as given.
        if(checkType.equals("1")){
            paramMap.put("password",PbeCrypto.md5Hex(password));
        }else {
            paramMap.put("password",password);
        }
        paramMap.put("idNo",idNo);
        paramMap.put("reason",reason);

        JSONObject json = new JSONObject(paramMap);

        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade,builder,"safe/checkAndLogoutAccount" );
        NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.POST,url, NetEncryptDataUtil.packageSymEncryptGatewayData(json.toString(),ByteUtil2.getEncryptType()),uomBean,new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                ProgressDialogManager.getInstance().dismissProgress();

                if(response == null){
                    CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                    return;
                }
                try{
                    JSONObject result = response.result ;
                    if("0000".equals(response.getResponseCode())){

                        if(result.has("checkResult")&&"2".equals(result.getString("checkResult"))){
                            callback.onNeedConfirm();
                        }else if (result.has("errorInfoArray")){
                            JSONArray array = result.getJSONArray("errorInfoArray");
                            callback.showErrors(array);
                        }
                    }else if ("5015".equals(response.getResponseCode())){
                        // The retry keeps the raw password and calls this method again, so for
                        // checkType "1" the password is hashed once per attempt.
                        HandlerLogonOperation.getInstance().autoLogon(new LogonRetryCallback(CloseAccountApi.this, callback, idNo, checkType, password, reason, uomBean),"closeaccount");

                    }else {
                        ToastUtil.showMessage(response.getResponseMsg());
                    }
                }catch (Exception e){

                }
            }
        },errorListener);

        request.setHeaders(headers);
        RequestManager.getInstance().addToRequestQueue(request,this,false);

    }

    /**
     * query the app parameter set for account cancellation
     * @param listener  callback
     * @param requestInfo   uom statistics info
     */
    public void queryCancelAccountParam(Response.Listener<ApiResponse> listener , UomBean requestInfo){


        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();



            nameValuePairs.add(new BasicNameValuePair("service", "queryAppParamSet"));
            Map<String,String> map = new HashMap<String, String>() ;
            map.put("paramKey","cancellAccount");
            JSONObject json = new JSONObject(map);
            String jsonReq = json.toString();
            // This request does not use the gateway body. The JSON is encrypted with PbeCrypto and
            // URL-encoded as UTF-8 into the "data" parameter.
            jsonReq = PbeCrypto.encrypt(jsonReq);
            //当输入为null的时候，会直接抛出异常
            jsonReq = URLEncoder.encode(jsonReq, "utf-8");
            nameValuePairs.add(new BasicNameValuePair("data",jsonReq));



            String url = builderUrl(EndpointConfig.getInstance().ftisBaseUrl + "preview/", "queryAppParamSet.do?",nameValuePairs);
            // The body is null because every parameter travels in the URL.
            EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url,null,listener, errorListener);

            // requestInfo must be non-null. Any exception here, including one from the encryption,
            // skips the request and only prints the stack trace.
            request.setUomParams(requestInfo.getProductId(), requestInfo.getPageId(), requestInfo.getActivityName());
            RequestManager.getInstance().addToRequestQueue(request,this,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * What an automatic log-on needs to repeat the parameter query (CloseAccountUpdateCallback).
     */
    static class CancelQueryCallback {
        final CloseAccountApi owner;
        final Response.Listener<ApiResponse> listener;
        final UomBean uomBean;

        CancelQueryCallback(CloseAccountApi owner, Response.Listener<ApiResponse> listener, UomBean uomBean) {
            this.owner = owner;
            this.listener = listener;
            this.uomBean = uomBean;
        }
    }

    /**
     * error listener, shows the error message and dismisses the loading view
     */
    private Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
        // Shared by all three requests, so a failed request also closes the progress dialog.
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(volleyError));
            ProgressDialogManager.getInstance().dismissProgress();
        }
    };



}
