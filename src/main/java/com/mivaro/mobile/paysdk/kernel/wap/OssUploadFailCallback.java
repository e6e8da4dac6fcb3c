package com.mivaro.mobile.paysdk.kernel.wap;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;

final class OssUploadFailCallback
        implements OssManager.FailCallback {
    final UploadResultHandler callback;

    OssUploadFailCallback(UploadResultHandler callback) {
        this.callback = callback;
    }

    @Override
    public void fail(String errorMessage) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        callback.onFailure(errorMessage);
    }
}
