package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * The page and event statistics backend.
 */
public interface ISAStatistics extends IStatistics {

    void customEvent(Bundle bundle);

    /**
     * The name of the preferences the backend keeps its data in.
     */
    String getSASPName();

    void setTimelyCustomEvent(SendResultCallback callback, String eventName, String valuesKey, String values,
            String pvIds);

    void pagerOnPause(Activity activity, IPagerStatistics pager);

    void pagerOnResume(Activity activity, IPagerStatistics pager);

    void pagerOnPause(Fragment fragment, IPagerStatistics pager);

    void pagerOnResume(Fragment fragment, IPagerStatistics pager);
}
