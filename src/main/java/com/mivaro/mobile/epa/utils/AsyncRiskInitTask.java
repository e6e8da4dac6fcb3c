/*
 * Runnable that logs a start marker and then calls EpaUtils.initRiskInfo, so risk setup can be
 * posted to another thread.
 */
package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

final class AsyncRiskInitTask implements Runnable {
    AsyncRiskInitTask() {
    }

    @Override
    public void run() {
        LogUtils.i(" SNFRU", "asynInitRisk start");
        EpaUtils.initRiskInfo();
    }
}
