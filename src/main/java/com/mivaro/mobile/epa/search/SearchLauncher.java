package com.mivaro.mobile.epa.search;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.search.manager.SearchContext;
import com.mivaro.mobile.epa.search.model.SearchEntry;
import com.mivaro.mobile.epa.search.ui.home.SearchHomeActivity;

import java.util.List;

public class SearchLauncher {

    private SearchLauncher() {

    }

    private static class InstanceHolder {
        private static final SearchLauncher INSTANCE = new SearchLauncher();
    }

    public static SearchLauncher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Does nothing once the activity is destroyed. The listener fires as soon as the search screen
     * has been requested, not when a search completes.
     */
    public void launch(Activity activity, String keyWord, SourceConfig.SourceType sourceType, String rnSearchParam,
            String sourceCode, String ver, List<String> cookies, final OnSearchSuccessListener searchSuccessListener) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        // Cookies reach the shared cookie store only when a source type is given and its result
        // differs from EPP_ANDROID; a null source type skips this.
        if (sourceType != null && !SourceConfig.SourceType.EPP_ANDROID.equals(sourceType.getResult())) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookies);
        }
        SearchEntry searchEntry = new SearchEntry(activity, keyWord, sourceType, rnSearchParam, sourceCode, ver
                , cookies, searchSuccessListener);
        // Stored before the new screen starts, so anything reading SearchContext from it sees this
        // entry.
        SearchContext.getInstance().init(activity, searchEntry);
        activity.startActivity(new Intent(activity, SearchHomeActivity.class));
        activity.overridePendingTransition(R.anim.search_sdk_common_fade_in, R.anim.search_sdk_common_fade_out);
        if (searchSuccessListener != null) {
            searchSuccessListener.onSuccess();
        }
    }

    public interface OnSearchSuccessListener {
        void onSuccess();
    }
}
