/*
 * Asks the basic server whether the user already has a pending apply awaiting review and maps the
 * answer onto RemainApplyCallback. checkRemainApply builds the URL, attaches the caller's token
 * and queues the request. The success listener first checks the response code, then reads the
 * isExistsUncheckRemainApply flag from the result.
 */
package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.primaryrealname.base.ActivityHolder;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 * 查询是否存在待审核的申请
 */
public class RemainApplyChecker extends ActivityHolder {

    /**
     * There are three outcomes: a flag of 0, a flag of 1, or a failure carrying a message from the
     * server or from Volley.
     */
    public interface RemainApplyCallback {
        void onNoPendingApply();
        void onHasPendingApply();
        void queryFail(String errorMsg);
    }

    public RemainApplyChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null callback is allowed, because both listeners check it; the reply is then simply
     * dropped.
     */
    public void checkRemainApply(final RemainApplyCallback callback, UomBean token) {
        Environment_Config environment_config = Environment_Config.getInstance();
        StringBuilder urlBuilder = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(environment_config, true, Environment_Config.FTIS2ServerName.basic, urlBuilder, "advancedRealAuth/checkRemainApply");
        NetworkBeanRequest request = new PrimaryRealNameRequest(activity, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean rep = (NetworkBean) response;
                if (callback != null) {
                    final JSONObject result = rep.getResult();
                    try {
                        // Any code other than 0000 goes to queryFail with the server's message
                        // before the flag is read.
                        if (!"0000".equals(rep.getResponseCode())) {
                            callback.queryFail(rep.getResponseMsg());
                        } else {
                            if (result.has("isExistsUncheckRemainApply")) {
                                // The flag is compared as a string. "1" leads to onHasPendingApply
                                // and "0" to onNoPendingApply. Any other value, such as "2", is
                                // passed to queryFail with the response message even though the
                                // code was 0000.
                                if ("1".equals(result.getString("isExistsUncheckRemainApply"))) {
                                    callback.onHasPendingApply();
                                } else if("0".equals(result.getString("isExistsUncheckRemainApply"))){
                                    callback.onNoPendingApply();
                                } else {
                                    callback.queryFail(rep.getResponseMsg());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.queryFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        request.setUomObject(token);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
