package com.mivaro.mobile.paysdk.kernel.location;

import android.app.Activity;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

public class LocationSyncUtil {

    /**
     * Asks the registered provider for a location and stores the result on PayKernelApplication.
     * Without a registered provider nothing happens.
     */
    public static void startSyncLocation(Activity activity){
        DeviceStatisticsUtil.reportErrorDetail("KernelSdkLocationUtil","---startSyncLocation---");
        LocationCallbacks.LocationProvider locationProvider = LocationCallbacks.locationProvider;
        if (locationProvider!=null){
            locationProvider.requestLocation(activity, new LocationCallbacks.LocationResultCallback() {
                @Override
                public void onLocationResult(LocationInfo locationInfo) {
                    // A null result is dropped, so any previously stored location stays in place.
                    if (locationInfo != null) {
                        PayKernelApplication.setLocation(locationInfo);
                        DeviceStatisticsUtil.reportErrorDetail("KernelSdkLocationUtil", "---finishSyncLocation---");
                    }
                }
            });
        }
    }
}
