package com.mivaro.mobile.epa.utils;

/**
 * 当前是否有已连接的网络，同 CommonUtils2.isNetworkConnected。
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkConnected() {
        return CommonUtils2.isNetworkConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }
}
