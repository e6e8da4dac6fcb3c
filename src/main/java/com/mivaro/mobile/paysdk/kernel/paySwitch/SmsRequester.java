package com.mivaro.mobile.paysdk.kernel.paySwitch;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SMS steps of the password reset. Unlike PayPwdResetRequester, merchant order ids are
 * passed per call instead of held in a field.
 */
public class SmsRequester extends BaseRequestListener {

    private UpdateCallback<FindPayPwdMethodBean> sendSmsCallback = null;
    private UpdateCallback<FindPayPwdMethodBean> validateSmsCallback = null; 
	
    /**
     * The body is an empty JSON object, still encrypted and wrapped like every other request here.
     */
    public void sendSms() {
        String url = UrlConfig.getInstance().sdkServiceUrl;
        url += "sdkResetPwd/sendValidateSMS.do?";
        Map<String, Object> request = new HashMap<String, Object>();
        //加密请求参数
        String sourceRequest = JSON.toJSONString(request);
        String encryptedRequest = SymmetricCrypto.encryptWithMode(sourceRequest, 0);
        HashMap<String, String> params = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(params, encryptedRequest);
        CashierBeanRequest cashierBeanRequest = new CashierBeanRequest(Request.Method.POST, url,
                params, sendSmsListener, this);
        RequestManager.getInstance().addRequest(cashierBeanRequest, "VolleyRequestController",false);
    }
	
    /**
     * A callback set after sendSms but before the reply is still used, since it is read when the
     * response arrives.
     */
    private Response.Listener<CashierBean> sendSmsListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean bean) {
        	if (bean != null && sendSmsCallback != null) {
        	    FindPayPwdMethodBean data = new FindPayPwdMethodBean(bean.getOriginalJson());
        	    sendSmsCallback.onUpdate(data);
        	}
        }
    };
    
    public void setSendSmsCallback(UpdateCallback<FindPayPwdMethodBean> sendSmsCallback) {
        this.sendSmsCallback = sendSmsCallback;
    }
    
    public void setValidateSmsCallback(UpdateCallback<FindPayPwdMethodBean> validateSmsCallback) {
    	this.validateSmsCallback = validateSmsCallback;
    }

	/**
	 * All six values go into one encrypted JSON body, with merchantOrderIds sent as an array.
	 */
	public void validateCertAndSms(String cardNo, String payOrderId,
			String certNo, String smsCode, String[] merchantOrderIds, String smsValidateType) {
        String url = UrlConfig.getInstance().sdkServiceUrl;
        url += "sdkResetPwd/validateCertNoAndSMS.do?";
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("cardNo", cardNo);
        request.put("payOrderId", payOrderId);
        request.put("certNo", certNo);
        request.put("smsCode", smsCode);
        request.put("smsValidateType", smsValidateType);
        request.put("merchantOrderIds", merchantOrderIds);
        //加密请求参数
        String sourceRequest = JSON.toJSONString(request);
        String encryptedRequest = SymmetricCrypto.encryptWithMode(sourceRequest, 0);
        HashMap<String, String> params = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(params, encryptedRequest);
        CashierBeanRequest cashierBeanRequest = new CashierBeanRequest(Request.Method.POST, url,
                params, validateSmsListener, this);
        RequestManager.getInstance().addRequest(cashierBeanRequest, "VolleyRequestController",false);
	}
	
    private Response.Listener<CashierBean> validateSmsListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean bean) {
        	// With a null bean or no callback set, the response is dropped and the caller gets no
        	// update.
        	if (bean != null && validateSmsCallback != null) {
        		FindPayPwdMethodBean data = new FindPayPwdMethodBean(bean.getOriginalJson());
        		validateSmsCallback.onUpdate(data);
        	}
        }
    };
}
