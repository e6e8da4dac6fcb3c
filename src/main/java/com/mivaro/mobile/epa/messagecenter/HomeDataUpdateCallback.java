package com.mivaro.mobile.epa.messagecenter;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

class HomeDataUpdateCallback implements UpdateCallback<ApiResponse> {

    final MessageHomeActivity.MessageSyncCallback syncCallback;

    HomeDataUpdateCallback(MessageHomeActivity.MessageSyncCallback messageSyncCallback) {
        syncCallback = messageSyncCallback;
    }

    @Override
    public void onUpdate(ApiResponse data) {
        NetworkBean result = (ApiResponse) data;
        // Messages are fetched again only for response code "0000" while the activity is still
        // alive; any other result is ignored.
        if(!CommonUtils2.isActivityGone(syncCallback.activity) && "0000".equals(result.getResponseCode())){
            syncCallback.activity.messageFetcher.fetch();
        }
    }
}
