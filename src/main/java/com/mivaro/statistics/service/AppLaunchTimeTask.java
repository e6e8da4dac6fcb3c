package com.mivaro.statistics.service;

import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.data.AppExclusiveInfo;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Queues the app's launch time (CloudytraceStatisticsProcessor.setAppLaunchTimeData) with the
 * first-screen data; more than 100 queued ask for a send.
 */
public class AppLaunchTimeTask extends TaskRunnable {

    public final StatisticsService service;
    public final String startName;
    public final long duration;
    public final AppLaunchType startType;
    public final String time;

    public AppLaunchTimeTask(StatisticsService service, String startName, long duration, AppLaunchType startType) {
        this.service = service;
        this.startName = startName;
        this.duration = duration;
        this.startType = startType;
        this.time = StatUtils.currentTimestampString();
    }

    @Override
    public void doWork() {
        String record = time + "|appLaunch|" + startType.code + "|" + startName + "|" + duration + "|" + AppExclusiveInfo.getInfo();
        Logger.verbose("setAppLaunchTime", record);
        service.fstQueue.add(record);
        if (service.fstQueue.size() > 100) {
            service.sendQueue("sendQueueFst");
        }
    }
}
