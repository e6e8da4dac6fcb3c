package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

/**
 * Same flow as LogonCodeSuccessListener, reporting under the same "LgSCode" event name. A null
 * response is dropped without notifying the listener.
 */
class LogoutCodeSuccessListener implements Response.Listener {

    final NetDataListener listener;

    final String logonId;

    LogoutCodeSuccessListener(String str, NetDataListener netDataListener) {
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
                // Failure events carry the server code, the formatted logon id and the server
                // message.
                LogonHelper.reportErrorEvent("LgSCode", "", networkBean.getResponseCode(),
                        FunctionUtil.getFormatLogonId(logonId) + " " + networkBean.getResponseMsg());
            }
            if (listener != null) {
                listener.onUpdate(networkBean);
            }
        }
    }
}
