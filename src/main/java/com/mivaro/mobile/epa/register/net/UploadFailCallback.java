package com.mivaro.mobile.epa.register.net;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.oss.OssManager;

/**
 * Only logs the failure. The service argument is not kept, and the caller's listener is not told.
 */
class UploadFailCallback implements OssManager.FailCallback {
    UploadFailCallback(HeadImageService headImageService) {
    }

    @Override
    public void fail(String errorMessage) {
        LogUtils.i(errorMessage.toString());
    }
}
