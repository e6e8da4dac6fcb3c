package com.mivaro.statistics.data;

import com.mivaro.statistics.log.AdrMonitor;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Queues one detected frame drop (AdrMonitor) for the ADR upload; more than 10 queued ask for a
 * send.
 */
public class FrameDropTask extends TaskRunnable {

    public final String timestamp;
    public final long elapsedMillis;
    public final int frames;
    public final String stacks;

    public FrameDropTask(long elapsedMillis, int frames, String stacks) {
        this.timestamp = StatUtils.currentTimestampString();
        this.elapsedMillis = elapsedMillis;
        this.frames = frames;
        this.stacks = stacks;
    }

    @Override
    public void doWork() {
        synchronized (AdrMonitor.pendingEvents) {
            AdrMonitor.pendingEvents.add(new PendingEvent(timestamp, elapsedMillis, frames, stacks));
            if (AdrMonitor.pendingEvents.size() > 10) {
                StatisticsService.getInstance().sendQueue("sendQueueAdr");
            }
        }
    }
}
