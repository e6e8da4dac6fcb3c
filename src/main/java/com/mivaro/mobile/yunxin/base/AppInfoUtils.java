package com.mivaro.mobile.yunxin.base;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

public class AppInfoUtils {
    /**
     *  渠道号
     */
    public static String getChannel(){
        // Returns an empty string when the device_info service is not available.
        DeviceInfoService service = (DeviceInfoService)BaseModule.getService("device_info");
        if (service == null){
            return "";
        }

        return service.channelID;
    }
}
