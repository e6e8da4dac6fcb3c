package com.mivaro.mobile.paysdk.kernel.paySwitch;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the password-reset requests to the SDK service. Each endpoint reports success through its
 * own callback. The callback is read when the response arrives, so a setter may run after the
 * request as long as it runs before the reply.
 */
public class PayPwdResetRequester extends BaseRequestListener {

    private UpdateCallback<FindPayPwdMethodBean> validateRuleCallback = null;
    private UpdateCallback<FindPayPwdMethodBean> quickCardCallback = null;
    private UpdateCallback<FindPayPwdMethodBean> resetPwdCallback = null;
    private UpdateCallback<CashierBean> simPwdCallback = null;
	/**
	 * Only requestValidateRule notifies this listener. The other requests never call it.
	 */
	private FinishCallback listener;
    /**
     * Sent with requestValidateRule and validateQuickCard and read at call time, so set it before
     * those calls.
     */
    private String[] merchantOrderIds = null;

	public interface FinishCallback{
		void onFinished();
	}

	public void setMerchantOrderIds(String[] merchantOrderIds) {
		this.merchantOrderIds=merchantOrderIds;
	}

    public void setQuickCardCallback(UpdateCallback<FindPayPwdMethodBean> quickCardCallback) {
        this.quickCardCallback = quickCardCallback;
    }

    public void setResetPwdCallback(UpdateCallback<FindPayPwdMethodBean> resetPwdCallback) {
        this.resetPwdCallback = resetPwdCallback;
    }
    
    public void setSimPwdCallback(UpdateCallback<CashierBean> simPwdCallback) {
        this.simPwdCallback = simPwdCallback;
    }
	
	public void setListener(FinishCallback listener) {
		this.listener = listener;
	}

	/**
	 * FinishCallback fires on both success and error, before any result callback, so callers can
	 * end a loading state in one place.
	 */
	public void requestValidateRule(String payOrderId) {
		String url = UrlConfig.getInstance().sdkServiceUrl;
		url += "sdkResetPwd/getValidateRule.do?";
        Map<String, Object> request = new HashMap<>();
        //设置请求参数
        request.put("payOrderId", payOrderId);
        request.put("merchantOrderIds", merchantOrderIds);
        //加密请求参数
        String sourceRequest = JSON.toJSONString(request);
        // Every request here uses the same encryption mode, 0, and the same parameter envelope
        // from addSymmetryParams.
        String encryptedRequest = SymmetricCrypto.encryptWithMode(sourceRequest, 0);
        HashMap<String, String> params = new HashMap<>();
        SymmetricCrypto.addSymmetryParams(params, encryptedRequest);
        CashierBeanRequest cashierBeanRequest = new CashierBeanRequest(Request.Method.POST, url,
                params, validateRuleListener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    	if(listener != null){
                    		listener.onFinished();
                    	}
                    	// A NeedLogonError gets no toast. Every other error shows the message from
                    	// NetworkErrorHelper.
                    	if(!(error instanceof NeedLogonError))   //未登录错误不提示
                    		ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
                    }
                });
        RequestManager.getInstance().addRequest(cashierBeanRequest, "VolleyRequestController",false);
    }
	
    private Response.Listener<CashierBean> validateRuleListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean bean) {
        	if(listener != null){   
        		listener.onFinished();
        	}   
        	// With a null bean or no callback, only onFinished runs and the caller receives no
        	// result.
        	if (bean != null && validateRuleCallback != null) {
        	    FindPayPwdMethodBean data = new FindPayPwdMethodBean(bean.getOriginalJson());
        	    validateRuleCallback.onUpdate(data);
        	}
        }
    };
    
    public void setValidateRuleCallback(UpdateCallback<FindPayPwdMethodBean> validateRuleCallback) {
        this.validateRuleCallback = validateRuleCallback;
    }

    public void resetPwd(String pwd, String authCode) {
        String url = UrlConfig.getInstance().sdkServiceUrl;
        url += "sdkResetPwd/resetPwd.do?";
        Map<String, String> taskParams = new HashMap<String, String>();
        taskParams.put("passWord", pwd);
        // The authCode argument is sent under the key pwdType.
        taskParams.put("pwdType", authCode);
        String taskDataSource = JSON.toJSONString(taskParams);
        String str = SymmetricCrypto.encryptWithMode(taskDataSource, 0);
        HashMap<String, String> params = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(params, str);
        CashierBeanRequest cashierBeanRequest = new CashierBeanRequest(Request.Method.POST, url,
                params, resetPwdListener, this);
        RequestManager.getInstance().addRequest(cashierBeanRequest, "VolleyRequestController",false);
    }

    private Response.Listener<CashierBean> resetPwdListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean bean) {
            if (bean != null && resetPwdCallback != null) {
                FindPayPwdMethodBean data = new FindPayPwdMethodBean(bean.getOriginalJson());
                resetPwdCallback.onUpdate(data);
            }
        }
    };
    
    public void validateQuickCard(String cardno, String payOrderId) {
        String url = UrlConfig.getInstance().sdkServiceUrl;
        url += "sdkResetPwd/validateQuickCard.do?";
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("cardNo", cardno);
        request.put("payOrderId", payOrderId);
        request.put("merchantOrderIds", merchantOrderIds);
        //加密请求参数
        String sourceRequest = JSON.toJSONString(request);
        String encryptedRequest = SymmetricCrypto.encryptWithMode(sourceRequest, 0);
        HashMap<String, String> params = new HashMap<String, String>();
        SymmetricCrypto.addSymmetryParams(params, encryptedRequest);
        
        CashierBeanRequest cashierBeanRequest = new CashierBeanRequest(Request.Method.POST, url,
                params, quickCardListener, this);
        RequestManager.getInstance().addRequest(cashierBeanRequest, "VolleyRequestController",false);
    }

    private Response.Listener<CashierBean> quickCardListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean bean) {
        	if (bean != null && quickCardCallback != null) {
        	    FindPayPwdMethodBean data = new FindPayPwdMethodBean(bean.getOriginalJson());
        	    quickCardCallback.onUpdate(data);
        	}
        }
    };
    
    public void resetSimPwd(String simpwd) {
        String url = UrlConfig.getInstance().sdkServiceUrl;
        url += "sdkResetPwd/comPwdUserResetSimPwd.do?";
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("passWord", simpwd);
		String sourceRequest = JSON.toJSONString(request);
		String encryptedRequest = SymmetricCrypto.encryptWithMode(sourceRequest, 0);
		HashMap<String, String> params = new HashMap<String, String>();
		SymmetricCrypto.addSymmetryParams(params, encryptedRequest);
        CashierBeanRequest cashierBeanRequest = new CashierBeanRequest(Request.Method.POST, url,
                params, simPwdListener, this);
        RequestManager.getInstance().addRequest(cashierBeanRequest,"VolleyRequestController", false);
    }
    
    /**
     * Unlike the other listeners, this one reports failure as onUpdate(null). That happens for a
     * null bean and for a body that does not parse as SpecialSecurityInfoBean.
     */
    private Response.Listener<CashierBean> simPwdListener = new Response.Listener<CashierBean>() {
		@Override
		public void onResponse(CashierBean bean) {
			if(simPwdCallback != null){
				if(bean == null){
					simPwdCallback.onUpdate(null);
				} else if (bean.getJsonObject() != null) {
					LogUtils2.logWarn("volley","request　observer  :" + bean.getJsonObject().toString());
					try {
						SpecialSecurityInfoBean data = (SpecialSecurityInfoBean) JSON.parseObject(bean.getJsonObject().toString(), SpecialSecurityInfoBean.class);
						// The parsed data is attached to the bean and the whole CashierBean is
						// passed on, so callers read it through the bean's response data.
						bean.setResponseData(data);
						simPwdCallback.onUpdate(bean);
					} catch (Exception e) {
						LogUtils2.logWarn("volley","error　observer  :" + e.getMessage());
						simPwdCallback.onUpdate(null);
					}
				}
			}
		}
	};
}
