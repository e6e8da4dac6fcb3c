package com.mivaro.mobile.epa.account.service;

import java.util.TimerTask;

/**
 * The service's periodic check: each run looks whether the session needs an automatic log-on.
 */
class LogonTimerTask extends TimerTask {
    final AutoLogonService service;

    LogonTimerTask(AutoLogonService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkAutoLogon();
    }
}
