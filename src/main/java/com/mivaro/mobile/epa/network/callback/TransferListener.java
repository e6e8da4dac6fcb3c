package com.mivaro.mobile.epa.network.callback;

import com.mivaro.mobile.epa.network.monitor.NetworkInfo2;

/**
 * NetworkManager registers one of these with NetworkMonitor and passes both events on.
 */
public interface TransferListener {

    /**
     * 网速变化
     *
     * @param speed 当前网速
     */
    void onSpeedChanged(double speed);

    /**
     * 网络测速信息更新
     *
     * @param info 新的网络信息
     */
    void onInfoUpdated(NetworkInfo2 info);
}
