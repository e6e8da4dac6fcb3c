package com.mivaro.mobile.paysdk.kernel.location;

import android.app.Activity;

import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;

/**
 * 频道层定位的回调接口
 **/
public class LocationCallbacks {

    public LocationCallbacks() {
    }

    public interface LocationProvider {
        void requestLocation(Activity context, LocationResultCallback locatedCallBack);
    }

    public interface LocationResultCallback{
        void onLocationResult(LocationInfo location);
    }
    /**
     * Set by the host app. While it is null, LocationSyncUtil.startSyncLocation requests nothing.
     */
    public static LocationProvider locationProvider;
}
