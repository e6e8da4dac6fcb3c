package com.mivaro.webview.share;

/**
 * Marker type; ShareImageListener casts it to ShareDataHelper.ShareDialogCallback.
 */
public interface ShareBitmapCallback {
}
