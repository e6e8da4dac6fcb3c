package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.moreinfo.LoginStatusBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the log-on password, as the fingerprint log-on is paused with it. The load callback gets
 * the LoginStatusBean of the reply: loginStat "1" the password is right, "2" it is wrong, with
 * userStat "1" and the remainTimes left, or userStat "2" when no tries are left.
 */
public class PasswordValidator extends BaseEpaRequestHelper {

    private UpdateCallback loadCallback;

    public void setLoadCallback(UpdateCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void validateLoginPassword(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        Map<String, String> params = new HashMap<>();
        params.put("service", "validate_login_password");
        params.put("data", builderPBEParam(map));
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST,
                EndpointConfig.getInstance().basicFtisUrl + "user/validateLoginPassword.do", params,
                validateListener, this);
        RequestManager.getInstance().add(request, this, false);
    }

    private Response.Listener<ApiResponse> validateListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // A reply without data only closes the progress the caller opened.
            if (response == null || response.getJSONObjectData() == null) {
                ProgressDialogManager.getInstance().dismissProgress();
            } else if (loadCallback != null) {
                loadCallback.onUpdate(new LoginStatusBean(response.getJSONObjectData()));
            }
        }
    };
}
