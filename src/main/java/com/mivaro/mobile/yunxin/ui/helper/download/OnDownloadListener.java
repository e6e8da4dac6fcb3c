package com.mivaro.mobile.yunxin.ui.helper.download;

/**
 * 文件下载结果回调
 */
public interface OnDownloadListener {

    /**
     * @param downloadUrl 下载地址
     * @param savePath    本地保存路径
     */
    void onDownloadSuccess(String downloadUrl, String savePath);

    /**
     * @param progress 0-100
     */
    void onDownloadProgress(int progress);

    void onDownloadFailed();
}
