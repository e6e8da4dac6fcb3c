package com.mivaro.mobile.epa.transfermanager.proxy;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.UserStatusListener;

import java.util.Map;

/**
 * Used for the pre-filled account flow. It logs the map, then forwards it when the callback is
 * non-null; a null map fails at logging.
 */
final class EfbResultForwarderAlt implements UserStatusListener {

    final TransferManagerProxy.ResultCallback callback;

    EfbResultForwarderAlt(TransferManagerProxy.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void updateUserStatusFromSDK(Map<String, Object> map) {
        LogUtils.d("TransferManagerProxy", "to efb result: " + map.toString());
        if (null != callback) {
            callback.updateUserStatusFromSDK(map);
        }
    }
}
