package com.mivaro.mobile.epa.advancedauth.fragment;

import android.app.Fragment;

import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public class BaseStatisticsFragment extends Fragment {
    private String pageName;

    /**
     * Subclasses call this from onCreateView; until it runs, pageName is null when onResume and
     * onPause report it.
     */
    protected void initSaPageName(String pageId, String pageTitle) {
        pageName = CustomStatisticsProxy.getSANewPageName(pageId, pageTitle, AppConfig.getExtraParams());
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPauseForSA(getActivity(), "", "", pageName, "");
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResumeForSA(getActivity(), "", pageName, null);
        super.onResume();
    }
}
