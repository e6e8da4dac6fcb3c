package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;

public abstract class StatisticsActivity extends Activity implements IPagerStatistics {

    private StatisticsData mStatisticsData;

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // Created lazily once and reused, so layers set by the page persist across pause and
        // resume. The page URL defaults to the class name.
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
            mStatisticsData.setPageUrl(getClass().getName());
        }
        return mStatisticsData;
    }

    @Override
    public void pagerStatisticsOnPause() {
        StatisticsManager manager = StatisticsManager.getInstance();
        if (manager == null) {
            return;
        }
        ISAStatistics saStatistics = manager.getSAStatistics();
        if (saStatistics != null) {
            saStatistics.pagerOnPause(this, this);
        }

        ICTStatistics ctStatistics = manager.getCTStatistics();
        if (ctStatistics != null) {
            ctStatistics.pagerOnPause(this, this);
        }
    }

    @Override
    public void pagerStatisticsOnResume() {
        StatisticsManager manager = StatisticsManager.getInstance();
        if (manager == null) {
            return;
        }
        ISAStatistics saStatistics = manager.getSAStatistics();
        if (saStatistics != null) {
            saStatistics.pagerOnResume(this, this);
        }

        ICTStatistics ctStatistics = manager.getCTStatistics();
        if (ctStatistics != null) {
            ctStatistics.pagerOnResume(this, this);
        }
    }
}
