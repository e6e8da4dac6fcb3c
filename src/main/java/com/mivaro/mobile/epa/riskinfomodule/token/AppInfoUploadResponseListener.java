package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.model.BaseResponse2;

import text.CommonUtils2;

/**
 * Handles the app-info upload reply. Only response code "0000" marks the device initialized, which
 * ends all later uploads.
 */
class AppInfoUploadResponseListener implements Response.Listener {
    final AppInfoUploadManager.AppInfoUploadTask task;

    AppInfoUploadResponseListener(AppInfoUploadManager.AppInfoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        NetworkBean networkBeanResult = (NetworkBean) response;
        if (networkBeanResult != null) {
            BaseResponse2 data = new BaseResponse2(networkBeanResult.result);

            if ("0000".equals(data.getResponseCode())) {
                DeviceInfoUtils2.markInitialized();
            }

            LogUtils.i("uploadInfoRequest", CommonUtils2.newBuilderString("response.result:").append(networkBeanResult.result).toString());
        }
        // Cleared on every reply, including null or non-"0000" ones, so a later upload() may try
        // again.
        task.manager.uploading = false;
    }
}
