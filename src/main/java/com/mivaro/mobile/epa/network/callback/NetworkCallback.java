package com.mivaro.mobile.epa.network.callback;

import com.mivaro.mobile.epa.network.monitor.NetworkInfo2;

public abstract class NetworkCallback {

    public abstract void onSpeedChanged(double speed);

    /**
     * Called once when a check chain ends; onInfoChanged fires on every monitor update.
     */
    public abstract void onNetworkInfo(NetworkInfo2 info);

    public abstract void onNoNetwork();

    public abstract void onInfoChanged(NetworkInfo2 info);

    /**
     * 网络检测开始时回调
     */
    public abstract void onNetworkReady();
}
