package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil;

import java.util.Date;

public class SyncServerTimeUtil {

  /**
   * 300 * 1000 ms = 5 minutes between accepted server time updates.
   */
  private static final int RESET_SYNC_TIME = 300 * 1000;

  private static volatile String serverTime;

  private static volatile long syncTime;

  private static volatile boolean isSync = false;

  private static String mUrl = "";

  public static boolean isNeedSync() {
    return !isSync || (SystemClock.elapsedRealtime() - syncTime) > RESET_SYNC_TIME;
  }

  public static boolean isSync() {
    return isSync;
  }


  /**
   * Server time plus the elapsedRealtime ticks since sync, so device clock changes do not affect
   * the result. For example, if the server sent T 2000 ms ago, this returns T + 2000.
   */
  public static Date getSyncServerTime() {
    if (isSync) {
      //serverTime handle to GMT date
      Date sDate = TimeUtil.formatGMTDate(serverTime);
      NetKitApplication.INetKitCallback callback =
              NetkitConfig.getConfigNetwork().getNetKitCallback();
      if (null == sDate) {
        // An unparseable serverTime ends the sync and falls back to device time until the next
        // accepted update.
        isSync = false;
        if (null != callback) {
          callback.onMsgUpdate("NET_LOG_MODE",
                  "getServerTime serverTime: " + serverTime);
        }
        return new Date();
      }
      Date currentServerDate = new Date();
      long  sTime = sDate.getTime();
      long  elapsedRealtime = SystemClock.elapsedRealtime();
      currentServerDate.setTime(elapsedRealtime - syncTime + sTime);
      String time = "" + currentServerDate.getTime();
      if (null != callback) {
        callback.onMsgUpdate("NET_LOG_MODE", "getServerTime url: " + mUrl
                + ", time: " + currentServerDate.getTime());
      }

      return currentServerDate;
    }
    return new Date();
  }

  @Deprecated
  public synchronized static void setServerTime(String serverTime) {
    if (!TextUtils.isEmpty(serverTime)) {
      isSync = true;
      SyncServerTimeUtil.serverTime = serverTime;
      syncTime = SystemClock.elapsedRealtime();
    }
  }


  public synchronized static void setServerTime(String serverTime, String url) {
    // Accepted at most once per 5 minutes after the first sync; other calls are ignored.
    if (!TextUtils.isEmpty(serverTime) && isNeedSync()) {
      if(!StringUtil.isEmptyOrNull(url) && url.contains("?")) {
        mUrl = url.substring(0, url.indexOf("?"));
      }else{
        mUrl = url;
      }
      SyncServerTimeUtil.serverTime = serverTime;
      syncTime = SystemClock.elapsedRealtime();
      // Set last, so a reader that sees isSync true on the first sync also sees serverTime and
      // syncTime.
      isSync = true;

      NetKitApplication.INetKitCallback callback =
              NetkitConfig.getConfigNetwork().getNetKitCallback();
      if (null != callback) {
        callback.onMsgUpdate("NET_LOG_MODE",
                "setServerTime url: " + mUrl + ", serverTime: "
                        + serverTime + " localTime:" + new Date().toString());
      }
    }
  }


}
