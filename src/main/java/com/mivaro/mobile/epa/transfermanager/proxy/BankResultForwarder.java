package com.mivaro.mobile.epa.transfermanager.proxy;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.UserStatusListener;

import java.util.Map;

/**
 * Logs the SDK result, then forwards it when a callback was given. The map must not be null,
 * because it is logged before the check.
 */
final class BankResultForwarder implements UserStatusListener {

    final TransferManagerProxy.ResultCallback callback;

    BankResultForwarder(TransferManagerProxy.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void updateUserStatusFromSDK(Map<String, Object> map) {
        LogUtils.d("TransferManagerProxy", "to bank result: " + map.toString());
        if (null != callback) {
            callback.updateUserStatusFromSDK(map);
        }
    }
}
