package com.mivaro.mobile.epa.launcher.home;

public interface GuessLikeSwitchInterface {
    
    /**
     * Called with the name of the tab the user switched to.
     */
    void onSwitchClick(String tabname);
}
