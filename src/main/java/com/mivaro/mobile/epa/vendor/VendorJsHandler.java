package com.mivaro.mobile.epa.vendor;

import android.content.Context;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.webview.view.CustomWebView;

/**
 * Web pages' calls into a partner bank's SDK (snBankCallUploadIDCard: the bank's ID card upload).
 * That SDK is not in this app, so a call is logged and opens nothing.
 */
public class VendorJsHandler {
    private static final VendorJsHandler INSTANCE = new VendorJsHandler();

    public static VendorJsHandler getInstance() {
        return INSTANCE;
    }

    public void handleJsCall(Context context, CustomWebView webView, String jsonValue) {
        LogUtils.i("VendorJsHandler", "the bank's ID card upload is not in this app");
    }
}
