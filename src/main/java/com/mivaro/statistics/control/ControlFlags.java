package com.mivaro.statistics.control;

import com.mivaro.statistics.service.StatisticsService;

/**
 * The SDK's global switch and the string builders its log lines start from.
 */
public class ControlFlags {

    /**
     * True while the SDK has not been started (CloudytraceStatisticsProcessor.Build.start), so
     * no entry point collects anything before then.
     */
    public static boolean isDisabled() {
        return !StatisticsService.initialized;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder logPrefixBuilder(String start) {
        return new StringBuilder("[CloudyTrace] ").append(start);
    }
}
