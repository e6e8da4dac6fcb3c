package com.mivaro.mobile.epa.network;

import android.content.Context;

import com.mivaro.mobile.epa.network.callback.ConnectivityChecker;
import com.mivaro.mobile.epa.network.callback.NetworkCallback;
import com.mivaro.mobile.epa.network.callback.TransferListener;
import com.mivaro.mobile.epa.network.monitor.NetworkInfo2;
import com.mivaro.mobile.epa.network.monitor.NetworkMonitor;
import com.mivaro.mobile.epa.network.monitor.NetworkWatcher;
import com.mivaro.mobile.epa.network.task.ImageSaver;

/**
 * 1. just use getInstance to create
 * 2. startConnectivityCheck when user start one network step
 * 3. attach callback to receive network status
 * 4. all network callback will be released when release is invoke
 */
public class NetworkManager {

    private static volatile NetworkManager instance;
    private NetworkCallback callback;
    private ConnectivityChecker checker;
    //监听网络情况变化
    private TransferListener listener = new TransferListener() {
        @Override
        public void onSpeedChanged(double speed) {//网速变化
            if (callback != null) {
                callback.onSpeedChanged(speed);
            }
        }

        @Override
        public void onInfoUpdated(NetworkInfo2 info) {
            if (callback != null) {
                callback.onInfoChanged(info);
            }
        }
    };

    public NetworkManager() {
        // Each construction registers this listener with NetworkMonitor; only release removes it.
        NetworkMonitor.getInstance().addListener(listener);
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        checker = null;
        callback = null;
        // The null check makes a second release do nothing. The singleton is dropped so the next
        // getInstance builds one that gets monitor updates again.
        if (null != listener) {
            NetworkMonitor.getInstance().removeListener(listener);
            listener = null;
        }
        if (instance == this) {
            instance = null;
        }
    }

    public void checkNetwork(Context context) {
        // With no network, only onNoNetwork fires and watching does not start.
        if (!ImageSaver.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onNoNetwork();
            }
            return;
        }

        NetworkWatcher.getInstance().startWatching();
    }

    /**
     * attach callback before startConnectivityCheck
     */
    public void setCallback(NetworkCallback callback) {
        // Only one callback is held; setting a new one replaces the previous.
        this.callback = callback;
    }

    /**
     * startConnectivityCheck when user start one network step
     */
    public void startConnectivityCheck(Context context) {
        if (!ImageSaver.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onNoNetwork();
            }
            return;
        }

        // The checker is reused across calls until release drops it.
        if (checker == null) {
            checker = new ConnectivityChecker(new ConnectivityChecker.CheckCallback() {
                @Override
                public void onCheckStart() {//ping百度开始
                    NetworkWatcher.getInstance().startWatching();
                    if (callback != null) {
                        callback.onNetworkReady();
                    }
                }

                @Override
                public void onCheckFinished() {//ping百度结束
                    NetworkWatcher.getInstance().stopWatching();
                    if (callback != null) {
                        // Reported once per chain, after the last round and after watching stops.
                        callback.onNetworkInfo(NetworkMonitor.getInstance().estimateLevel());
                    }
                }
            });
        }
        // While a ten-round chain is running, further calls do not start a second chain.
        if (!checker.isRetrying()) {
            checker.startCheck();
        }
    }

}
