package com.mivaro.cloud.push.pushservice;

import com.mivaro.cloud.push.pushservice.util.PushLog;

/**
 * Closes the push service; the next START broadcast creates it again.
 */
final class ServiceRestartRunnable implements Runnable {

    private final PushService service;

    ServiceRestartRunnable(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        PushLog.info("PushService", "stopping push service");
        service.stopSelf();
    }
}
