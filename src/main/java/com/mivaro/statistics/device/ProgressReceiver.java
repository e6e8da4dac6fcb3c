package com.mivaro.statistics.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * In a sub-process: when the main process goes to the background
 * ("statistic.action.sendinfo.background"), this process saves its queues too.
 */
public class ProgressReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final StatisticsService service = StatisticsService.getInstance();
        service.getHandler().post(new TaskRunnable() {
            @Override
            public void doWork() {
                service.saveAllQueues();
            }
        });
    }
}
