/*
 * Runnable that reads the system data map from the statistics proxy and submits it to the risk
 * module only when it is non-null and non-empty; any exception is logged and swallowed, so the
 * running thread keeps going.
 */
package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.Map;

final class AdInfoRiskReporter implements Runnable {
    @Override
    public void run() {
        try {
            Map<String, String> systemDataForSA = CustomStatisticsProxy.getSystemDataForSA();
            if (systemDataForSA != null && !systemDataForSA.isEmpty()) {
                RiskInfoProxy.submitRiskParams(systemDataForSA);
                LogUtils.i(" SNFRU", "AdInfoToRisk: success");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
