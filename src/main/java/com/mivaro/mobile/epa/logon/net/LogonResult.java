package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.logon.LogonSdkManager.LogonEventListener;

/**
 * Carries the code and message of one logon step. The network bean is present only when built with
 * the three-argument constructor.
 */
public class LogonResult implements LogonEventListener {
    public LogonResult(int resultCode, String resultMessage, NetworkBean networkBean) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.networkBean = networkBean;
    }

    /**
     * Used when there is no response body, so getNetworkBean returns null.
     */
    public LogonResult(int resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    int resultCode;
    String resultMessage;
    NetworkBean networkBean;

    public int getResultCode() {
        return resultCode;
    }

    public NetworkBean getNetworkBean() {
        return networkBean;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
