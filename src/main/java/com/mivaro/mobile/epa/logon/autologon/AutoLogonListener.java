package com.mivaro.mobile.epa.logon.autologon;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Result of a background auto-logon. The response is only logged.
 */
class AutoLogonListener implements NetDataListener {
    AutoLogonListener() {
    }

    @Override
    public void onUpdate(Object object) {
        NetworkBean bean = (NetworkBean)object;
        LogUtils.d("AutoLogonTicker", "onUpdate");
    }
}
