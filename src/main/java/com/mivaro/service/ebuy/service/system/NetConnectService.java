package com.mivaro.service.ebuy.service.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.mivaro.mobile.task.TaskCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * The state of the app's network connection.
 */
public class NetConnectService implements SuningService {

    private Context mContext;

    @Override
    public void onApplicationCreate(SNApplication application) {
        mContext = application.getApplication();
    }

    @Override
    public void onApplicationDestroy(SNApplication application) {
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String actionCode, Bundle bundle) {
        return false;
    }

    @Override
    public boolean serve(Context context, String actionCode, Bundle bundle, TaskCallback task) {
        return false;
    }

    private NetworkInfo getActiveNetwork() {
        if (mContext == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", the mobile network's subtype name (such as "LTE"), or "" with no connection.
     */
    public String getMobileNetType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return info.getSubtypeName();
    }

    /**
     * The cellular signal level (0 to 4), or -1 when the system does not tell it.
     */
    public int getSignalStrength() {
        if (mContext == null) {
            return -1;
        }
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            SignalStrength strength = tm.getSignalStrength();
            return strength == null ? -1 : strength.getLevel();
        } catch (Exception e) {
            return -1;
        }
    }
}
