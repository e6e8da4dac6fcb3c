package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * mDataDelivery must be set before a successful store list arrives, because saving writes into it
 * without a null check.
 */
public abstract class BaseLocationListener {
    protected LocationDataDelivery mDataDelivery;

    private void doOnGetStoreDistanceList(SuningNetResult result) {
        if (result.isSuccess()) {
            saveStoreDistanceList(result);

            // Runs after the list is stored, so the stored list is in place when the callback
            // runs.
            doOnGetStoreDistanceListCallback(true);
        } else {
            doOnGetStoreDistanceListCallback(false);
        }
    }

    @SuppressWarnings("unchecked")
    private void saveStoreDistanceList(SuningNetResult result) {
        // Only an ArrayList payload is stored; its element type is not checked, hence the
        // unchecked cast.
        if (result != null && result.getData() != null
                && (result.getData() instanceof ArrayList<?>)) {
            ArrayList<StoreAndDistance> list = (ArrayList<StoreAndDistance>) result
                    .getData();

			mDataDelivery.putStoreDistanceList(list);
        }
    }

    protected abstract void doOnGetStoreDistanceListCallback(
            boolean isGetDataSuccess);

    protected void postStoreDistanceList(String cityId, double latitude,
            double longitude) {
        SuningNetTask<JSONObject> task = new GetStoreDistanceListTask(cityId,
                latitude, longitude);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                doOnGetStoreDistanceList(result);
            }
        });
        task.execute();
    }
}
