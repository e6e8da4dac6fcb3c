package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.UploadNightDisturbInfoTask;

/**
 * Comments: 上传夜间模式（免打扰）
 */
public class UploadNightDisturbInfoProcessor {

    private static final String TAG = "UploadNightDisturbInfoProcessor";
    private Context context;
    public UploadNightDisturbInfoProcessor(Context context) {
        this.context = context;
    }

    /**
     * No result listener is attached, so the outcome of this request is never reported to the
     * caller.
     */
    public void post(String deviceId, String deviceInfo){
        UploadNightDisturbInfoTask task = new UploadNightDisturbInfoTask(context);
        task.setParams(deviceId, deviceInfo);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }
}
