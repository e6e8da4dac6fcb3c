package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.model.BaseResponse2;

import text.CommonUtils2;

/**
 * Handles the app-list reply. Only "0000" sets uploaded, which stops every later upload in this
 * process.
 */
class AppListResponseListener implements Response.Listener {
    final AppListUploadManager.AppListUploadTask task;

    AppListResponseListener(AppListUploadManager.AppListUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        NetworkBean networkBeanResult = (NetworkBean) response;
        if (networkBeanResult != null) {
            BaseResponse2 data = new BaseResponse2(networkBeanResult.result);

            if ("0000".equals(data.getResponseCode())) {
                task.manager.uploaded = true;
            }

            LogUtils.i("AppListUploadPresenter", CommonUtils2.newBuilderString("response.result:").append(networkBeanResult.result).toString());
        }
        // Cleared on every reply, even a null or non-success one, so upload() can try again.
        task.manager.uploading = false;
    }
}
