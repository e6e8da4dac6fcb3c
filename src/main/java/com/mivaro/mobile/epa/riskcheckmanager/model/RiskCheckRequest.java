package com.mivaro.mobile.epa.riskcheckmanager.model;

import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.logon.AutoLogonHandler;
import com.mivaro.mobile.epa.riskcheckmanager.logon.LogonCallback;

import crypto.ByteUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 风险控制模块网络请求，登录超时时先自动登录再重新发起请求
 */
public class RiskCheckRequest extends NetworkBeanRequest {

    private int method;

    private String body;

    private String url;

    private Response.Listener<NetworkBean> responseListener;

    private Response.ErrorListener errorListener;

    private NetworkBean pendingResponse;

    private Handler timeoutHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == 666 && responseListener != null && pendingResponse != null) {
                responseListener.onResponse(pendingResponse);
            }
        }
    };

    private LogonCallback logonListener = new LogonCallback() {
        @Override
        public void logonFinish(boolean logonSuccess) {
            if (timeoutHandler != null && timeoutHandler.hasMessages(666)) {
                timeoutHandler.removeMessages(666);
                if (logonSuccess) {
                    pendingResponse = null;
                    RiskCheckRequest request = new RiskCheckRequest(method, url, body,
                            responseListener, errorListener);
                    VolleyRequestController.getInstance().addToRequestQueue(request);
                } else {
                    // 自动登录尝试失败,返回原始结果
                    if (responseListener != null && pendingResponse != null) {
                        responseListener.onResponse(pendingResponse);
                    }
                }
            }
        }
    };

    /**
     * 构造函数
     */
    public RiskCheckRequest(String url, Response.Listener<NetworkBean> responseListener,
                            Response.ErrorListener errorListener) {
        super(url, responseListener, errorListener);

        method = 0;
        body = "";
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }

    /**
     * 指定请求方式的构造函数
     */
    public RiskCheckRequest(int method, String url, String body,
                            Response.Listener<NetworkBean> responseListener,
                            Response.ErrorListener errorListener) {
        super(method, url, body, responseListener, errorListener);

        this.method = method;
        this.body = body;
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("encryptType", ByteUtil2.getEncryptType());
        return headers;
    }

    @Override
    protected void deliverResponse(NetworkBean response) {
        AutoLogonHandler resultHandler = RiskCheckManager.getInstance().getResultCallback();
        if(responseListener != null){
            if (resultHandler == null) {
                super.deliverResponse(response);
            }else if (response != null && response.result != null) {
            	String errorCode = response.result.optString("responseCode");
            	// 登录超时，先自动登录，超时未完成则返回原始结果
            	if ("5015".equals(errorCode)) {
            		pendingResponse = response;
            		resultHandler.gotoAutoLogon(logonListener);
            		timeoutHandler.sendEmptyMessageDelayed(666, 15000);
            	}else {
            		super.deliverResponse(response);
            	}
            }
        }
    }
}
