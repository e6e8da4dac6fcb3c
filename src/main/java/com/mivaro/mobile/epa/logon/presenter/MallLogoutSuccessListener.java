package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

class MallLogoutSuccessListener implements Response.Listener{

    MallLogoutSuccessListener() {
    }

    /**
     * Reports the logout with a cost of 0 for any response, without checking its code or content.
     */
    @Override
    public void onResponse(Object response) {
        NetworkBean responseBean = (NetworkBean) response;
        LogonHelper.reportStatusWithCost("远山商城登出", 0L);
    }
}
