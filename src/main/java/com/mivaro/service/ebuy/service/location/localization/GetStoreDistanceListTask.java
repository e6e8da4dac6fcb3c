package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStoreDistanceListTask extends SuningJsonTask {
    private String mCityId;
    private double mLatitude;
    private double mLongitude;

    public GetStoreDistanceListTask(String cityId, double latitude,
            double longitude) {
        mCityId = cityId;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer();
        urlBuff.append(SuningUrl.MOIS_SUNING_COM).append(
                "mois-web/storeInfo/queryCityStoreLaLo/");

        // The city id sits at the end of the path, e.g. cityId "025" gives
        // ".../queryCityStoreLaLo/025_.html".
        urlBuff.append(mCityId).append("_.html");

        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // A missing response or a missing "data" key counts as failure.
        if (response == null || !response.has("data")) {
            return new BasicNetResult(false);
        }

        ArrayList<StoreAndDistance> list = StoreAndDistance
                .parseStoreDistanceList(response, "data", mLatitude, mLongitude);
        // An empty list is also a failure, so a successful result always carries at least one
        // store.
        if (list == null || list.isEmpty()) {
            return new BasicNetResult(false);
        }

        return new BasicNetResult(true, list);
    }
    
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors become a plain failure with no data.
        return new BasicNetResult(false);
    }
}
