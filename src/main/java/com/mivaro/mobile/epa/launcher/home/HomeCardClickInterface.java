package com.mivaro.mobile.epa.launcher.home;

public interface HomeCardClickInterface {

    /**
     * HomeNewAdvertPagerAdapter passes the tapped banner's activityUrl, which is never empty
     * there.
     */
    void onItemClick(String link);

    void onMoreClick(String link);
}
