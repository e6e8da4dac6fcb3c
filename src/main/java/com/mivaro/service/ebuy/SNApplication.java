package com.mivaro.service.ebuy;

import android.app.Application;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * What the application that hosts the ebuy services gives them: itself, its database and the
 * services it has created.
 */
public interface SNApplication {

    Application getApplication();

    SuningDBHelper getSuningDBHelper();

    LocationService getLocationService();

    UserService getUserService();

    DeviceInfoService getDeviceInfoService();

    NetConnectService getNetConnectService();
}
