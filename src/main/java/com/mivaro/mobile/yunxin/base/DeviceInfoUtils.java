package com.mivaro.mobile.yunxin.base;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.location.LocationService;

public class DeviceInfoUtils {

    /**
     * 获取省份名称
     */
    public static String getProvinceName(){
        // Returns an empty string instead of failing when the location service is not available.
        LocationService service = (LocationService)BaseModule.getService("location");
        if (service != null){
            return service.getProvinceName();
        }
        return "";
    }

    /**
     * 获取城市名称
     */
    public static String getCityName(){
        // Same fallback as getProvinceName.
        LocationService service = (LocationService)BaseModule.getService("location");
        if (service != null){
            return service.getCityName();
        }
        return "";
    }


}
