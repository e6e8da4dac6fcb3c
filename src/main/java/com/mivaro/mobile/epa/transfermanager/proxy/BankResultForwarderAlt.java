package com.mivaro.mobile.epa.transfermanager.proxy;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.UserStatusListener;

import java.util.Map;

/**
 * Used for the pre-filled card flow. It logs the map, then forwards it only when the callback is
 * non-null; a null map fails at logging.
 */
final class BankResultForwarderAlt implements UserStatusListener {

    final TransferManagerProxy.ResultCallback callback;

    BankResultForwarderAlt(TransferManagerProxy.ResultCallback callback) {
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
