package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;

/**
 * The user tracking backend. AbstractCTStatistics hands it the events it takes from the bus by id.
 */
public interface ICTStatistics extends IStatistics {

    void onSuningEvent(CTStatisticsEvent event);

    void login(Object data);

    void loginOut(Object data);

    void location(Object data);

    void customData(Object data);

    void pagerOnPause(Activity activity, IPagerStatistics pager);

    void pagerOnResume(Activity activity, IPagerStatistics pager);
}
