/*
 * Callback for a device identifier lookup from the risk module: it logs the support flag and OAID,
 * records a statistics entry pairing the OAID with the device ID, and then passes the OAID to the
 * statistics sync.
 */
package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

final class OaidSupportListener implements RiskInfoProxy.ResultCallback {
    OaidSupportListener() {
    }

    @Override
    public void onResult(boolean isSupport, String oaid, String vaid, String aaid) {
        LogUtils.i(" SNFRU", "isSupport:" + isSupport + " oaid:" + oaid);
        CustomStatisticsProxy.recordLogStatus("MiitDeviceId", "oaid:" + oaid + " vid:" + DeviceInfoUtil.getDeviceId(EPApp.instance));
        CustomStatisticsProxy.syncOaid(oaid);
    }
}
