package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Fragment;

/**
 * 带页面统计的 Fragment
 */
public abstract class StatisticsFragment extends Fragment implements IPagerStatistics {

    /**
     * Same lazy page data as StatisticsActivity, defaulting the page URL to the class name.
     */
    private StatisticsData mStatisticsData;

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
            mStatisticsData.setPageUrl(getClass().getName());
        }
        return mStatisticsData;
    }

    /**
     * Lets a fragment shown or hidden without a lifecycle change report pause and resume, unless
     * statistics are disabled.
     */
    public void onHide() {
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnPause();
        }
    }

    public void onShow() {
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnResume();
        }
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
        Activity activity = getActivity();
        // The CT backend needs the host activity, so it is skipped while detached. The SA backend
        // is still called.
        if (ctStatistics != null && activity != null) {
            ctStatistics.pagerOnPause(activity, this);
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
        Activity activity = getActivity();
        if (ctStatistics != null && activity != null) {
            ctStatistics.pagerOnResume(activity, this);
        }
    }
}
