package com.mivaro.mobile.epa.assetsanalysis.detail;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.assetsanalysis.view.CustomPageIndicator;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Logs a click statistic when the tab strip switches. Position 0 logs the assets string and 1 the
 * income string, and any other position logs nothing.
 */
class PageIndicatorListener implements CustomPageIndicator.OnTabSelectedListener {

    final AssetsAnalysisHomeFragment fragment;

    PageIndicatorListener(AssetsAnalysisHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_assets_analysis_assets));
                break;
            case 1:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_assets_analysis_income));
                break;

            default:
                break;
        }
    }

}
