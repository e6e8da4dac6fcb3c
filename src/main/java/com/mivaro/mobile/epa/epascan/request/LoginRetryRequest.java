package com.mivaro.mobile.epa.epascan.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;

import org.json.JSONObject;

/**
 * A Volley request that reacts to code 5015 by logging in and then resending itself.
 */
public class LoginRetryRequest extends NetworkBeanRequest {

    /**
     * The construction arguments are kept, so an identical request can be rebuilt after login.
     */
    private Response.Listener<NetworkBean> responseListener;

    private String requestBody;

    private String url;

    private Response.ErrorListener errorListener;

    private int requestMethod;

    /**
     * Set false on the resent copy, so a second 5015 does not start another login.
     */
    public boolean autoLoginEnabled = true;

    public LoginRetryRequest(int method, String url, String requestBody, Response.Listener<NetworkBean> responseListener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, responseListener, errorListener);
        this.requestMethod = method;
        this.url = url;
        this.requestBody = requestBody;
        this.responseListener = responseListener;

        this.errorListener = errorListener;
    }


    @Override
    protected void deliverResponse(NetworkBean response) {
        // Without a response listener, every response is dropped, including 5015.
        if (responseListener != null) {
            String responseCode = null;
            // The bean's own code wins. Only when it is empty is "ResponseCode" read from the
            // result JSON.
            if (TextUtils.isEmpty(response.getResponseCode())) {
                JSONObject object = response.getResult();
                if (object != null) {
                    responseCode = object.optString("ResponseCode");
                }
            }

            // Code 5015 requires a login; the request is retried once after auto login
            if ("5015".equals(response.getResponseCode()) || "5015".equals(responseCode)) {
                // With autoLoginEnabled false, a 5015 response goes straight to the listener.
                if (autoLoginEnabled) {
                    // Inside this package, the account module logs in and the request is resent
                    // whatever autoLoginSuc says. In other hosts, the scan listener opens the
                    // login page and nothing is resent.
                    if (TextUtils.equals(EpaScanApplication.getInstance().getContext().getPackageName(),"com.mivaro.mobile.epa")){
                        EPAModule.getIntance(EpaScanApplication.getInstance().getContext()).getAccount_interface().gotoNeedLogon(EpaScanApplication.getInstance().getContext(), new AccountAutoLoginListener() {
                            @Override
                            public void autoLoginCallBack(boolean autoLoginSuc) {
                                // The copy shares the original listeners, so its outcome reaches
                                // the first caller.
                                LoginRetryRequest loginRetryRequest = new LoginRetryRequest(requestMethod, url, requestBody, responseListener, errorListener);
                                loginRetryRequest.autoLoginEnabled = false;
                                VolleyRequestController.getInstance().addToRequestQueue(loginRetryRequest);
                            }
                        });
                    }else {
                        if (EpaScanApplication.getInstance().getEpaScanListener() != null){
                            EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_NEED_LOGON,null);
                        }
                        responseListener.onResponse(response);
                    }

                } else {
                    responseListener.onResponse(response);
                }
            } else {
                // Every other code, including error codes inside the result, goes straight to the
                // listener.
                responseListener.onResponse(response);
            }
        }
    }
}
