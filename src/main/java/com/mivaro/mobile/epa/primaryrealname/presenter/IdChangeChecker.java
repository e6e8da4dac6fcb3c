package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.primaryrealname.g.BaseResponse2;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import text.CommonUtils2;

public class IdChangeChecker {
    /**
     * onCheckFail carries the server's code and message, or an empty code when the failure came
     * from the network.
     */
    public interface IdChangeCallback {
        void onCheckFail(String respCode, String msg);
        void success();
    }

    /**
     * Asks the trade server to run the ID info change check. The service name is in the URL query,
     * and the POST is sent with a null body.
     */
    public void checkIdInfoChange(IdChangeCallback callback, Activity activity, UomBean uomBean) {
        StringBuilder postUrlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true,
                Environment_Config.FTIS2ServerName.trade,
                postUrlBuilder, "safe/changeIDInfoCheck?service=changeIDInfoCheck");
        NetworkBeanRequest req = new PrimaryRealNameRequest(activity,
                Request.Method.POST,
                url,
                null,
                new IdChangeCheckListener(callback),
                new IdChangeCheckErrorListener(callback));
        req.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(req, this);
    }

    /**
     * Only "0000" counts as success. Every other code is passed through unchanged together with
     * its message.
     */
    class IdChangeCheckListener implements Listener<NetworkBean> {
        IdChangeCallback callback;

        public IdChangeCheckListener(IdChangeCallback callback1) {
            callback = callback1;
        }

        @Override
        public void onResponse(NetworkBean response) {
            if (response != null) {
                final BaseResponse2 resValue = new BaseResponse2(response.result);
                if ("0000".equals(resValue.responseCode)) {
                    callback.success();
                } else {
                    callback.onCheckFail(resValue.responseCode, resValue.responseMsg);
                }
            }
        }
    }

    /**
     * Network errors reuse onCheckFail with an empty respCode, so callers tell them from server
     * failures by that empty code.
     */
    class IdChangeCheckErrorListener implements Response.ErrorListener {
        IdChangeCallback callback;

        public IdChangeCheckErrorListener(IdChangeCallback callback1) {
            callback = callback1;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            callback.onCheckFail("", VolleyErrorHelper.getMessage(error));
        }
    }
}
