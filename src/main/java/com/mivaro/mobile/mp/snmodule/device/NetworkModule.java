package com.mivaro.mobile.mp.snmodule.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;

import text.CommonUtils2;

/**
 * Tracks the connection type from connectivity broadcasts and reports it to JS, both on request
 * and as change events.
 */
public class NetworkModule extends SBaseModule implements LifecycleEventListener {

  private boolean mNoNetworkPermission = false;
  private static final String NETWORK_TYPE_WIFI = "wifi";
  private static final String NETWORK_TYPE_2G = "2g";
  private static final String NETWORK_TYPE_3G = "3g";
  private static final String NETWORK_TYPE_4G = "4g";
  private static final String NETWORK_TYPE_NONE = "none";
  private static final String NETWORK_TYPE_UNKNOWN = "unknown";
  /**
   * This is null until the receiver has handled its first broadcast. Until then getNetworkType
   * reports null.
   */
  private String networkType;
  private boolean onNetworkStatusChange = false;

  /**
   * Maps the mobile subtype to a generation label. HSPAP counts as 4g, and any subtype not listed,
   * such as newer codes, gives "unknown".
   */
  private String getEffectiveConnectionType(NetworkInfo networkInfo) {
    switch (networkInfo.getSubtype()) {
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return NETWORK_TYPE_2G;
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_UMTS:
        return NETWORK_TYPE_3G;
      case TelephonyManager.NETWORK_TYPE_LTE:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
        return NETWORK_TYPE_4G;
      default:
        return NETWORK_TYPE_UNKNOWN;
    }
  }


  private final ConnectivityManager mConnectivityManager;
  private final ConnectivityBroadcastReceiver mConnectivityBroadcastReceiver;

  public NetworkModule(ReactApplicationContext reactContext) {
    super(reactContext);

    mConnectivityManager = (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    mConnectivityBroadcastReceiver = new ConnectivityBroadcastReceiver();
  }

  @Override
  public String getName() {
    return "SNetworkType";
  }

  @Override
  public void initialize() {
    getReactApplicationContext().addLifecycleEventListener(this);
  }

  @Override
  public void onHostResume() {
    // The receiver is registered only while the host is in the foreground, so networkType is
    // refreshed only in that window.
    registerReceiver();
  }

  @Override
  public void onHostPause() {
    unregisterReceiver();
  }

  @Override
  public void onHostDestroy() {

  }

  /**
   * Module method that enables sending connectivity change events to JS.
   */
  @ReactMethod
  public void onNetworkStatusChange(Callback successCallback) {
    successCallback.invoke("onNetworkStatusChange addlistener success!");
    // Once set, this flag is never cleared. Change events are emitted only after this call.
    onNetworkStatusChange = true;
  }

  @ReactMethod
  public void getNetworkType(Callback successCallback, Callback failCallback) {
    // This flag is set only when reading the active network throws SecurityException, and it is
    // never reset.
    if (mNoNetworkPermission) {
      failCallback.invoke("E_MISSING_PERMISSION");
      return;
    }

    WritableMap connectionInfo = Arguments.createMap();
    connectionInfo.putString("networkType", networkType);
    successCallback.invoke(connectionInfo);
  }

  /**
   * Builds the event payload describing the current connectivity.
   */
  private WritableMap createConnectivityEventMap() {
    WritableMap event = new WritableNativeMap();
    // Only "none" counts as disconnected. "unknown" reports isConnected true.
    event.putBoolean("isConnected", !NETWORK_TYPE_NONE.equalsIgnoreCase(networkType));
    event.putString("networkType", networkType);
    return event;
  }

  /**
   * Broadcast receiver for receiving changes in networking connectivity.
   */
  private class ConnectivityBroadcastReceiver extends BroadcastReceiver {
    /**
     * Tracked because unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered.
     */
    private boolean isRegistered = false;

    public boolean isRegistered() {
      return isRegistered;
    }

    public void setRegistered(boolean registered) {
      isRegistered = registered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
        updateAndSendConnectionType();
      }
    }
  }

  /**
   * Starts listening for connectivity events.
   */
  private void registerReceiver() {
    IntentFilter filter = CommonUtils2.newIntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    getReactApplicationContext().registerReceiver(mConnectivityBroadcastReceiver, filter);
    mConnectivityBroadcastReceiver.setRegistered(true);
  }

  /**
   * Stops listening for connectivity events.
   */
  private void unregisterReceiver() {
    if (mConnectivityBroadcastReceiver.isRegistered()) {
      getReactApplicationContext().unregisterReceiver(mConnectivityBroadcastReceiver);
      mConnectivityBroadcastReceiver.setRegistered(false);
    }
  }

  /**
   * Determines the current connection type and update the cached value. Sends an event to JS if
   * the value has changed and status change events are enabled.
   */
  private void updateAndSendConnectionType() {
    // If a SecurityException is thrown, this stays "unknown" and is cached like any other result.
    String connectionType = NETWORK_TYPE_UNKNOWN;
    try {
      NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
      if (networkInfo == null || !networkInfo.isConnected()) {
        connectionType = NETWORK_TYPE_NONE;
      } else {
        switch (networkInfo.getType()) {
          case ConnectivityManager.TYPE_WIFI:
            connectionType = NETWORK_TYPE_WIFI;
            break;

          case ConnectivityManager.TYPE_MOBILE:
          // Tethering (DUN) connections are also classified by their mobile subtype.
          case ConnectivityManager.TYPE_MOBILE_DUN:
            connectionType = getEffectiveConnectionType(networkInfo);
            break;

          default:
            connectionType = NETWORK_TYPE_UNKNOWN;
            break;
        }
      }
    } catch (SecurityException error) {
      mNoNetworkPermission = true;
    }

    // On the first broadcast networkType is null, and equalsIgnoreCase(null) is false. So the
    // first result is always stored, and it is also emitted if events are enabled.
    if (!connectionType.equalsIgnoreCase(networkType)) {
      networkType = connectionType;
      if (onNetworkStatusChange) {
        sendConnectivityChangedEvent();
      }
    }
  }

  /**
   * Send a network connectivity change event to JS listeners.
   */
  private void sendConnectivityChangedEvent() {
    getReactApplicationContext()
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("onNetworkStatusChangeEvent", createConnectivityEventMap());
  }

}
