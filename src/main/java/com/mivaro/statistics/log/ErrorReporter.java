package com.mivaro.statistics.log;

import com.mivaro.statistics.service.StatisticsService;

/**
 * Reports the app's crashes (as its default uncaught exception handler, installed on creation) and
 * the errors handed to reportError, through the custom data queue.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {

    /**
     * True while the queues are being saved before the process ends.
     */
    public static volatile boolean reporting = false;

    public final Thread.UncaughtExceptionHandler previous;

    public ErrorReporter() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void reportError(String type, String content) {
        if (StatisticsService.getInstance().canCollectData()) {
            Logger.errorReport(type, content, true);
        }
    }

    /**
     * Records the crash and saves the queues (when crash catching is on and collection allowed), then
     * hands the crash on to the handler that was there before.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StatisticsService service = StatisticsService.getInstance();
            if (service.crashCatchEnabled && service.canCollectData()) {
                Logger.reportError("crash", Logger.stackTraceOf(ex));
                service.flushBlocking();
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
