package com.mivaro.mobile.mp.snmodule.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** wifi模块 */
public class WifiModule extends SBaseModule implements LifecycleEventListener, PermissionListener {
    private final WifiManager wifiManager;
    private final WifiBroadcastReceiver mWifiBroadcastReceiver;
    private Callback mCallback;

    public WifiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Looked up once from the application context and reused by every call below.
        wifiManager = (WifiManager) reactContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiBroadcastReceiver = new WifiBroadcastReceiver();
    }

    @Override
    public String getName() {
        return "SWifiModule";
    }

    @Override
    public void initialize() {
        // Registering as a lifecycle listener ties the receiver to host resume and pause.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        registerReceiver();
    }

    @Override
    public void onHostPause() {
        unregisterReceiver();
    }

    @Override
    public void onHostDestroy() {

    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        getReactApplicationContext().registerReceiver(mWifiBroadcastReceiver, filter);
        // The flag exists because Android offers no query for registration, and unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        mWifiBroadcastReceiver.setRegistered(true);
    }

    private void unregisterReceiver() {
        // A pause without a prior resume is therefore a no-op.
        if (mWifiBroadcastReceiver.isRegistered()) {
            getReactApplicationContext().unregisterReceiver(mWifiBroadcastReceiver);
            mWifiBroadcastReceiver.setRegistered(false);
        }
    }

    /**
     * Set by JS and never cleared; gates the "onWifiConnected" event.
     */
    private boolean onWifiConnected = false;

    @ReactMethod
    public void onWifiConnected(Callback callback) {
        onWifiConnected = true;
        callback.invoke();
    }

    /**
     * Set by JS and never cleared; gates the "onGetWifiList" event.
     */
    private boolean onGetWifiList = false;

    @ReactMethod
    public void onGetWifiList(Callback callback) {
        onGetWifiList = true;
        callback.invoke();
    }

    @ReactMethod
    public void startWifi(Callback success, Callback fail) {
        if (!isWifiEnable()) {
            wifiManager.setWifiEnabled(true);
            success.invoke();
        }
    }

    @ReactMethod
    public void stopWifi(Callback success, Callback fail) {
        if (isWifiEnable()) {
            wifiManager.setWifiEnabled(false);
            success.invoke();
        }
    }

    @ReactMethod
    public void connectWifi(ReadableMap options, Callback success, Callback fail) {
        if (!isWifiEnable()) {
            invokeWifiOffFail(fail);
        } else {
            String SSID = null, password = null;
            if (options.hasKey("SSID")) {
                SSID = options.getString("SSID");
            }
            if (options.hasKey("password")) {
                password = options.getString("password");
            }
            // A missing key and an empty string are rejected alike; this failure carries only
            // errMsg, no errCode.
            if (TextUtils.isEmpty(SSID) || TextUtils.isEmpty(password)) {
                WritableMap errMap = Arguments.createMap();
                errMap.putString("errMsg", "SSID is empty or password is empty");
                fail.invoke(errMap);
                return;
            }
            WifiConfiguration configuration = new WifiConfiguration();
            // WifiConfiguration wants ASCII SSID and key wrapped in double quotes, so home becomes
            // "home".
            configuration.SSID = CommonUtils2.concatThree("\"", SSID, "\"");
            configuration.preSharedKey = CommonUtils2.concatThree("\"", password, "\"");
            configuration.hiddenSSID = true;
            configuration.status = WifiConfiguration.Status.ENABLED;
            // Accepts WPA/WPA2 personal networks with either TKIP or CCMP ciphers.
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            int netId = wifiManager.addNetwork(configuration);
            // Passing true disables the other configured networks so the device tries this one.
            // Success means the request was accepted, not that a connection exists; that arrives
            // later as the onWifiConnected event.
            boolean result = wifiManager.enableNetwork(netId, true);
            if (result) {
                success.invoke();
            } else {
                // Unlike the other failures, this one passes no error map.
                fail.invoke();
            }
        }
    }

    @ReactMethod
    public void getWifiList(Callback success, Callback fail) {
        // Before Android 6 there are no runtime permissions, so cached results are returned
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            success.invoke(getScanResults());
            return;
        }
        if (ContextCompat.checkSelfPermission(getReactApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            success.invoke(getScanResults());
        } else {
            PermissionAwareActivity activity = SMPContext.getPermissionAwareActivity(getReactApplicationContext());
            // Kept in a field so onRequestPermissionsResult can reach it; a newer request replaces
            // any pending one.
            mCallback = new Callback() {
                @Override
                public void invoke(Object... args) {
                    // args[0] is grantResults. An empty array, as from a cancelled dialog, counts
                    // as denied and yields errCode 12007.
                    int[] results = (int[]) args[0];
                    if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                        success.invoke(getScanResults());
                    } else {
                        WritableMap errMap = Arguments.createMap();
                        errMap.putString("errCode", "12007");
                        errMap.putString("errMsg", "user denied");
                        fail.invoke(errMap);
                    }
                }
            };
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000, this);
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final Callback cb = mCallback;
        // Grant results go first; the callback ignores the second argument. Returning true lets
        // the activity drop this listener.
        cb.invoke(grantResults, SMPContext.getPermissionAwareActivity(getReactApplicationContext()));
        return true;
    }

    @ReactMethod
    public void getConnectedWifi(Callback success, Callback fail) {
        if (!isWifiEnable()) {
            invokeWifiOffFail(fail);
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // The secure flag is always true here.
                success.invoke(makeWifiInfoMap(wifiInfo.getSSID(), wifiInfo.getBSSID(), wifiInfo.getRssi(), true));
            }
        }
    }

    private void invokeWifiOffFail(Callback fail) {
        WritableMap errMap = Arguments.createMap();
        errMap.putString("errCode", "12005");
        errMap.putString("errMsg", "wifi not turned on");
        fail.invoke(errMap);
    }

    private boolean isWifiEnable() {
        return wifiManager.isWifiEnabled();
    }

    private WritableArray getScanResults() {
        // Returns the last cached scan; no new scan is started.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // Strongest signal first: levels are dBm, so -40 sorts before -70 (-70 - (-40) = -30).
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                return rhs.level - lhs.level;
            }
        });
        WritableArray result = Arguments.createArray();
        for (ScanResult scanItem : scanResults) {
            if (SMPLog.logEnabled) {
                SMPLog.i(getName(), CommonUtils2.newBuilderString("getScanResults:").append(scanItem.toString()).toString());
            }
            // Any non-empty capabilities string is reported as secure.
            result.pushMap(makeWifiInfoMap(scanItem.SSID, scanItem.BSSID, scanItem.level, !TextUtils.isEmpty(scanItem.capabilities)));
        }
        return result;
    }

    private WritableMap makeWifiInfoMap(String SSID, String BSSID, int level, boolean secure) {
        WritableMap map = Arguments.createMap();
        map.putString("SSID", SSID);
        map.putString("BSSID", BSSID);
        map.putInt("signalStrength", level);
        map.putBoolean("secure", secure);
        return map;
    }

    public class WifiBroadcastReceiver extends BroadcastReceiver {
        private boolean isRegistered = false;

        public boolean isRegistered() {
            return isRegistered;
        }

        public void setRegistered(boolean registered) {
            isRegistered = registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                sendWifiConnectedEvent(intent);
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                sendGetWifiListEvent();
            }
        }
    }

    private void sendWifiConnectedEvent(Intent intent) {
        if (onWifiConnected) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only connected states emit; disconnecting or connecting broadcasts are dropped, as
            // are ones without EXTRA_WIFI_INFO.
            if (networkInfo != null && networkInfo.isConnected()) {
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                if (wifiInfo != null) {
                    if (SMPLog.logEnabled) {
                        SMPLog.i(getName(), CommonUtils2.newBuilderString("onWifiConnected wifiInfo:").append(wifiInfo.toString()).toString());
                    }
                    getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onWifiConnected", makeWifiInfoMap(wifiInfo.getSSID(), wifiInfo.getBSSID(), wifiInfo.getRssi(), true));
                }
            }
        }
    }

    private void sendGetWifiListEvent() {
        if (onGetWifiList) {
            // Each scan-complete broadcast sends the full sorted list.
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onGetWifiList", getScanResults());
        }
    }
}
