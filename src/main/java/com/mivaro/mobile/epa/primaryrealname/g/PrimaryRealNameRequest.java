package com.mivaro.mobile.epa.primaryrealname.g;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.f.ErrorDialogHelper;
import com.mivaro.mobile.epa.primaryrealname.f.ErrorMsgInfo;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

import crypto.ByteUtil2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request that intercepts relogin and configured error responses before they reach the listener.
 */
public class PrimaryRealNameRequest extends NetworkBeanRequest {
    private Activity activity;

    public PrimaryRealNameRequest(Activity activity, String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        // Plain GET with no request body.
        this(activity,Method.GET, url, null, listener, errorListener);
    }

    public PrimaryRealNameRequest(Activity activity, String url, String requestContent, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(activity, Method.POST, url, requestContent, listener, errorListener);
    }

    public PrimaryRealNameRequest(Activity activity, int method, String url, String requestContent, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, requestContent, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected void deliverResponse(NetworkBean response) {
        // A destroyed activity or a null response skips interception and goes straight to the
        // normal delivery.
        if(!ActivityLifeCycleUtil.isActivityDestory(activity)&&response!=null) {
            boolean isEPP="com.mivaro.mobile.epa".equals(activity.getPackageName());
            String responseCode = null;
            //服务端返回错误提示文案
            String responseMsg = null;
            //服务端返回错误文案展示形式配置
            ErrorMsgInfo errorMsgInfo = null;
            if (response.result != null) {
                try{
                    responseCode = response.result.optString("responseCode");
                    responseMsg = response.result.optString("responseMsg");
                    // The display config is used only when responseMsgType is a JSON object;
                    // otherwise errorMsgInfo stays null and normal delivery follows.
                    if(response.result.has("responseMsgType")){
                        JSONObject responseMsgType = response.result.optJSONObject("responseMsgType");
                        if(responseMsgType!=null){
                            errorMsgInfo = new ErrorMsgInfo(responseMsg,responseMsgType);
                        }
                    }
                }catch (Exception e){
                    LogUtils.logException(e);
                }
            }
            // Code 5015 triggers a new logon and the listener is not called; the progress dialog
            // is closed here because nothing else on this path closes it.
            if("5015".equals(responseCode)){//重新登录
                ProgressViewDialog.getInstance().dismissProgressDialog();
                RealNameConfig.requestLogon();
            }else if(isEPP&&!"0000".equals(responseCode)&&errorMsgInfo!=null&&
                    !TextUtils.isEmpty(responseMsg)&&errorMsgInfo.showStyle>0){//走错误弹框逻辑
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ErrorDialogHelper.showDialog(activity,errorMsgInfo);
            }else{
                super.deliverResponse(response);
            }
        }else {
            super.deliverResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Builds a new map without super.getHeaders(), so only these four headers are returned.
        Map<String,String> headers=new HashMap<String,String>();
        //eppVersion
        headers.put("eppVersion", RealNameConfig.getAppKey());
        //terminalType
        headers.put("terminalType", getClientTerminalType(EpaKitsApplication.getInstance()));
        //appToken
        headers.put("appToken", RiskTokenUtil.getInstance().getToken());
        //encryptType
        headers.put("encryptType", ByteUtil2.getEncryptType());
        return headers;
    }

    /**
     * Gives "EPP_ANDROID" for the com.mivaro.mobile.epa package and "SN_ANDROID" for any other; a
     * null context gives a null header value.
     */
    private static String getClientTerminalType(Context context) {
        if(context==null){
            return null;
        }
        StringBuilder tType = new StringBuilder();
        String packageName=context.getPackageName();
        if("com.mivaro.mobile.epa".equals(packageName)){
            tType.append("EPP");
        }else{
            tType.append("SN");
        }
        tType.append("_ANDROID");
        return tType.toString();
    }
}
