package com.mivaro.mobile.paysdk.kernel.wap;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;

import java.util.Map;

final class OssUploadSuccessCallback
        implements OssManager.MapCallback {
    final UploadResultHandler callback;
    final String path;

    OssUploadSuccessCallback(UploadResultHandler callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void success(Map<String, String> result) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        UploadResultHandler localTask = callback;
        String keys = result.get("serverId");
        String path = this.path;
        localTask.onSuccess(keys, path);
    }
}
