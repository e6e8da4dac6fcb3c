package com.mivaro.statistics.service;

import com.mivaro.statistics.beans.MiniProgramErr;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Queues a mini program's error (CloudytraceStatisticsProcessor.miniProgramError), cut to the
 * allowed lengths; more than 50 queued ask for a send.
 */
public class MiniProgramErrTask extends TaskRunnable {

    public final StatisticsService service;
    public final MiniProgramErr error;

    public MiniProgramErrTask(StatisticsService service, MiniProgramErr error) {
        this.service = service;
        this.error = error;
    }

    @Override
    public void doWork() {
        error.checkLength();
        Logger.verbose("addMiniProgramError", error.toString2());
        service.miniProgramErrorQueue.add(error.getJson());
        if (service.miniProgramErrorQueue.size() > 50) {
            service.sendQueue("sendQueueMiniProgramError");
        }
    }
}
