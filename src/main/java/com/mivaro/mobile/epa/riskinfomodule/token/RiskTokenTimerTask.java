package com.mivaro.mobile.epa.riskinfomodule.token;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.TimerTask;

/**
 * 风控 token获取信息定时器类
 */

class RiskTokenTimerTask extends TimerTask {

    private final RiskTokenPresenter proxy;

    RiskTokenTimerTask(RiskTokenPresenter proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        // 在这里执行定时器到点后的操作
        LogUtils.d("RiskInfoProxy", "riskTokenTimer run");
        // Each tick starts a new first attempt, which may itself retry once.
        proxy.requestRiskToken();
    }
}
