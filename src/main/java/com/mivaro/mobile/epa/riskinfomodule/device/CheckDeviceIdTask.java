package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

/**
 * Writes deviceId only when nothing could be read from the SD card, so an existing stored id is
 * kept.
 */
final class CheckDeviceIdTask implements Runnable {

    final Context context;
    final String deviceId;

    CheckDeviceIdTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        LogUtils.i("SNFLCID", "asynCheck run");
        String localId = DeviceInfoUtils2.readLocalIdFromSdCard(this.context);
        if (StringUtil.isEmptyOrNull(localId)) {
            DeviceInfoUtils2.saveLocalId(this.context, this.deviceId);
        }

    }
}
