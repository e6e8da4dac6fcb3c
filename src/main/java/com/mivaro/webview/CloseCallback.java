package com.mivaro.webview;

import android.os.Bundle;

/**
 * Function have web view close.
 */
public interface CloseCallback {
    /**
     * @param closeType CloseType
     * @param data Extra data while have web view close.
     */
    void onClose(CloseType closeType, Bundle data);
}
