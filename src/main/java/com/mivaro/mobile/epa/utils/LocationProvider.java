/*
 * Supplies a location to the payment SDK's location callback. It first reads the cached
 * coordinates, province and city from RiskInfoProxy. When both coordinates are non-zero it answers
 * at once; otherwise it asks that module to fetch a fresh location and answers from the fetch
 * result.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.paysdk.kernel.location.LocationCallbacks;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;

final class LocationProvider implements LocationCallbacks.LocationProvider {
    @Override
    public void requestLocation(final Activity activity, final LocationCallbacks.LocationResultCallback callback) {
        double longitude = RiskInfoProxy.getLongitude();
        double latitude = RiskInfoProxy.getLatitude();
        String province = RiskInfoProxy.getLocationProvince();
        String city = RiskInfoProxy.getLocationCity();

        // A coordinate that is exactly 0 counts as no cached location, so the fetch path is taken.
        if (longitude != 0 && latitude != 0) {
            // With no callback the cached values are read but nothing is reported.
            if (callback != null) {
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setLatitude(latitude);
                locationInfo.setLongitude(longitude);
                locationInfo.setProvince(province);
                locationInfo.setCity(city);
                callback.onLocationResult(locationInfo);
            }
        } else {
            // A destroyed activity ends the request without calling the callback.
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }

            // Exceptions thrown while starting the fetch are logged and swallowed, and the caller
            // again gets no callback.
            try {
                RiskInfoProxy.fetchLocation(activity,
                        new RiskInfoProxy.LocationCallback() {
                            @Override
                            public void success(BDLocation location) {
                                // A null location only logs and returns, and fail() is empty, so
                                // the callback is not called on either path.
                                if (location == null) {
                                    LogUtils.i("PSDKUTIL", "is null");
                                    return;
                                }
                                if (callback != null) {
                                    LocationInfo locationInfo = new LocationInfo();
                                    locationInfo.setLatitude(location.getLatitude());
                                    locationInfo.setLongitude(location.getLongitude());
                                    locationInfo.setProvince(location.getProvince());
                                    locationInfo.setCity(location.getCity());
                                    callback.onLocationResult(locationInfo);
                                }
                            }

                            @Override
                            public void fail() {
                            }
                        });
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }
}
