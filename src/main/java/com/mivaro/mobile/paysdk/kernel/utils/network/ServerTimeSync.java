package com.mivaro.mobile.paysdk.kernel.utils.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

import java.util.Date;

/**
 * 服务器时间同步
 *
 */
public class ServerTimeSync {
	
	private static Date serverTime;
	private static long syncElapsedTime;
	
	public static void setServerTime(String serverTimeStamp) {
		// A null or empty timestamp is ignored and keeps any earlier sync.
		if (!TextUtils.isEmpty(serverTimeStamp)) {
			serverTime = TimeUtil.formatGMTDate(serverTimeStamp);
			// The monotonic clock is captured right after parsing so later reads can add the time
			// elapsed since.
			syncElapsedTime = SystemClock.elapsedRealtime();
			DeviceStatisticsUtil.reportErrorDetail("PaySyncServerTimeUtil", serverTime+"::" + syncElapsedTime);
		}
	}
	
	public static boolean isSynced(){
		return (serverTime!=null) && (syncElapsedTime!=0);
	}
	
	public static Date getServerTime() {
		Date syncServerTime;
		if(PayKernelApplication.isEpa()){
			// Under isEpa the shared sync utility is used, and this class's stored sync is
			// ignored.
			syncServerTime = SyncServerTimeUtil.getSyncServerTime();
		}else{
			if (isSynced()) {
				syncServerTime = new Date();
				long serverTimeMillis = serverTime.getTime();
				long elapsedTime = SystemClock.elapsedRealtime();
				// Server time plus elapsed time since sync, so device clock changes have no
				// effect. For example, server 1,000,000 ms synced at elapsed 5,000 and read at
				// elapsed 8,000 gives 1,003,000.
				long offsetMillis = elapsedTime - syncElapsedTime + serverTimeMillis;
				syncServerTime.setTime(offsetMillis);
				DeviceStatisticsUtil.reportErrorDetail("PaySyncServerTimeUtil", "getSyncServerTime::" + offsetMillis);
			} else {
				// Before any sync the device clock is returned as is.
				syncServerTime = new Date();
				DeviceStatisticsUtil.reportErrorDetail("PaySyncServerTimeUtil", "getSyncServerTime系统时间::" + syncServerTime.getTime());
			}
		}
		return syncServerTime;
	}
	
}
