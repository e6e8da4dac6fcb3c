package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

class AppInfoUploadErrorListener implements Response.ErrorListener {
    final AppInfoUploadManager.AppInfoUploadTask task;

    AppInfoUploadErrorListener(AppInfoUploadManager.AppInfoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears the in-flight flag but leaves the initialized mark unset, so the next upload()
        // call sends again.
        task.manager.uploading = false;
        LogUtils.i("uploadInfoRequest", CommonUtils2.newBuilderString("error:").append(VolleyErrorHelper.getMessage(error)).toString());
    }
}
