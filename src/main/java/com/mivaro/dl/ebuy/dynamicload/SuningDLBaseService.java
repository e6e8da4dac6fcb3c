package com.mivaro.dl.ebuy.dynamicload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.router.BasePageRouter;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

/**
 * Base of the plugins' services: it hands them the host's services, as the plugin screens'
 * base does (by their registered names).
 */
public class SuningDLBaseService extends Service {

    /** The host's device information service. */
    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) BasePageRouter.getService("device_info");
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (SuningLog.logEnabled) {
            SuningLog.d("SuningDLBaseService", "SuningDLBaseService onBind");
        }
        return null;
    }
}
