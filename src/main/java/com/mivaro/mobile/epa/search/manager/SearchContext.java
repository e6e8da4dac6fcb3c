package com.mivaro.mobile.epa.search.manager;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.model.SearchEntry;
import text.CommonUtils2;

/**
 * Process-wide singleton. Each init overwrites the stored activity and entry, so only the latest
 * launch is kept.
 */
public class SearchContext {

    /**
     * Stays 0 until setSearchType is called.
     */
    private int searchType = 0;

    private SearchEntry searchParams;

    private Activity currentActivity;

    private SearchContext() {
    }

    public int getSearchType() {
        return searchType;
    }

    public SearchEntry getSearchParams() {
        return searchParams;
    }

    public void setSearchType(int i) {
        searchType = i;
    }

    public static SearchContext getInstance() {
        return SearchContext.InstanceHolder.INSTANCE;
    }

    public void init(Activity currentActivity, SearchEntry searchEntry) {
        this.currentActivity = currentActivity;
        this.searchParams = searchEntry;

        // Both kits receive the application context, not the activity.
        NetKitApplication.getInstance().setmContext(currentActivity.getApplication());
        EpaKitsApplication.setmContext(currentActivity.getApplication());
    }

    /**
     * Does nothing if init was never called. The target is chosen by the stored activity's class,
     * and the transition uses the same fade pair as launch.
     */
    public void returnToPrevious(Activity activity) {
        if (currentActivity != null) {
            CommonUtils2.startActivityClass(activity, currentActivity.getClass());
            activity.overridePendingTransition(R.anim.search_sdk_common_fade_in, R.anim.search_sdk_common_fade_out);
        }
    }

    private static class InstanceHolder {
        private static final SearchContext INSTANCE = new SearchContext();
    }
}
