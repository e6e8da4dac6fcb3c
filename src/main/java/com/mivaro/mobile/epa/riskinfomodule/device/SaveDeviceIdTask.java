package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Writes deviceId unconditionally, replacing any stored id, unlike CheckDeviceIdTask.
 */
final class SaveDeviceIdTask implements Runnable {

    final Context context;
    final String deviceId;

    SaveDeviceIdTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        LogUtils.i("SNFLCID", "asynWrite run");
        DeviceInfoUtils2.saveLocalId(this.context, this.deviceId);
    }
}
