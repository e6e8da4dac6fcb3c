package com.mivaro.mobile.paysdk.kernel.wap;

/**
 * Result of an H5 image upload: the server id and file name on success, a message on failure.
 */
interface UploadResultHandler {
    void onSuccess(String serverId, String fileName);

    void onFailure(String errorMessage);
}
