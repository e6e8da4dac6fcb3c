package com.mivaro.mobile.epa.utils.h5;

import android.webkit.DownloadListener;

/**
 * A download the page starts is handed to the system browser.
 */
final class H5DownloadListener implements DownloadListener {
    final EPAH5BaseActivity activity;

    H5DownloadListener(EPAH5BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        activity.loadUrlUseSystemBrowser(url);
    }
}
