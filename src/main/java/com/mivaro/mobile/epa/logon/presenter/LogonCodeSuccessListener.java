package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

/**
 * A null response is dropped and the listener is not told. Otherwise the outcome is reported, then
 * the listener gets the bean whether or not the code is "0000".
 */
class LogonCodeSuccessListener implements Response.Listener {

    final NetDataListener listener;

    final String logonId;

    LogonCodeSuccessListener(String str, NetDataListener netDataListener) {
        logonId = str;
        listener = netDataListener;
    }

    @Override
    public void onResponse(Object obj) {
        NetworkBean networkBean = (NetworkBean) obj;
        if (networkBean != null) {
            if ("0000".equals(networkBean.getResponseCode())) {
                LogonHelper.reportEventStatus2("LgSCode", FunctionUtil.getFormatLogonId(logonId));
            } else {
                // Failure events carry the server code and the formatted logon id followed by the
                // server message.
                LogonHelper.reportErrorEvent("LgSCode", "", networkBean.getResponseCode(),
                        FunctionUtil.getFormatLogonId(logonId) + " " + networkBean.getResponseMsg());
            }
            if (listener != null) {
                listener.onUpdate(networkBean);
            }
        }
    }
}
