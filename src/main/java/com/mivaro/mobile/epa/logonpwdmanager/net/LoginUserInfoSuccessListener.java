package com.mivaro.mobile.epa.logonpwdmanager.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

/**
 * "0000" yields a SupportTypesBean and "5015" asks for verification. Any other code fails with the
 * server's code and message.
 */
class LoginUserInfoSuccessListener implements Response.Listener {
    final LoginPwdSupportTypeService.SupportTypeCallback callback;
    LoginUserInfoSuccessListener( LoginPwdSupportTypeService supportTypeService, LoginPwdSupportTypeService.SupportTypeCallback supportTypeCallback ) {
        callback = supportTypeCallback;
    }

    @Override
    public void onResponse(Object obj) {
        NetworkBean bean = (NetworkBean) obj;
        // With no callback, the response is ignored without being parsed.
        if (callback != null) {
            com.mivaro.mobile.epa.logonpwdmanager.model.BasicBean basicBean = new com.mivaro.mobile.epa.logonpwdmanager.model.BasicBean(bean.result);
            if ("0000".equals(basicBean.getResponseCode())) {
                callback.onSuccess(new com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypesBean(basicBean.getJson()));
            } else if ("5015".equals(basicBean.getResponseCode())) {
                callback.onVerifyRequired();
            } else {
                callback.onFailure(basicBean.getResponseCode(), basicBean.getResponseMsg());
            }
        }
    }

}
