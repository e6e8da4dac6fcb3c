package com.mivaro.service.ebuy.service.statistics;

/**
 * A page that reports its showing and hiding to the statistics backends.
 */
public interface IPagerStatistics {

    boolean isPagerStatisticsEnable();

    StatisticsData getPageStatisticsData();

    void pagerStatisticsOnPause();

    void pagerStatisticsOnResume();
}
