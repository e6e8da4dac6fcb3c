package com.mivaro.mobile.yunxin.ui.service.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles two actions. A connectivity change is passed to every registered listener. The reconnect
 * action fired by ReconnectAlarm's alarm starts a reconnect attempt.
 */
public class NetworkBroadCast extends BroadcastReceiver {

    private static final String TAG = "NetWorkBroadCast";
    /**
     * Static, so all receiver instances share one listener list. Add and remove lock on the list
     * itself.
     */
    private static List<NetChangeListener> mNetListeners = new ArrayList<>();

    public static void addNetListener(NetChangeListener listener) {
        synchronized (mNetListeners) {
            // Duplicates are not filtered, so a listener added twice is notified twice.
            mNetListeners.add(listener);
        }
    }

    public static void removeNetListener(NetChangeListener listener) {
        synchronized (mNetListeners) {
            if (mNetListeners.contains(listener)) {
                // Removes one occurrence per call.
                mNetListeners.remove(listener);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Read once per broadcast, so every listener gets the same state.
                int networkState = NetworkUtil.getNetworkState(context);
                for (NetChangeListener listener : mNetListeners) {
                    listener.onNetChaned(networkState);
                }
            } else if (ReconnectAlarm.INTENT_ACTION_RECONNECT.equals(intent.getAction())) {
                SuningLog.w(TAG, "NetWorkBroadCast recived reconnect action");
                ConnectionManager.getInstance().tryReconnect();
            }
        } else {
            SuningLog.w(TAG, "NetWorkBroadCast recived null action");
        }
    }

    public interface NetChangeListener {
        void onNetChaned(int states);
    }

}
