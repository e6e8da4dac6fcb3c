package com.mivaro.mobile.epa.pagerouter.route;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.search.SearchLauncher;

class SearchSuccessCallback implements SearchLauncher.OnSearchSuccessListener {

    /**
     * The SearchAction argument is ignored.
     */
    SearchSuccessCallback(SearchAction searchAction) {
    }

    @Override
    public void onSuccess() {
        // Success is only logged; no route result is dispatched.
        LogUtils.i("search", "onSuccess");
    }
}
