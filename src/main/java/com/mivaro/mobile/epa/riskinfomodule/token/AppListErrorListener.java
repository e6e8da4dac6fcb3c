package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

class AppListErrorListener implements Response.ErrorListener {
    final AppListUploadManager.AppListUploadTask task;

    AppListErrorListener(AppListUploadManager.AppListUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears the in-flight flag but leaves uploaded false, so the next upload() call sends the
        // list again.
        task.manager.uploading = false;
        LogUtils.i("AppListUploadPresenter", CommonUtils2.newBuilderString("error:").append(VolleyErrorHelper.getMessage(error)).toString());
    }
}
