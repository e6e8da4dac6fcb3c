package com.mivaro.webview.view;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.webview.bean.SceneIdBean;
import com.mivaro.webview.jsapi.JsApiHandler;

class WebViewAssignListener implements ProductPermissionUtil.ProductPermissionListener {
    private final CustomWebView webView;
    private final SceneIdBean fileInfo;

    WebViewAssignListener(CustomWebView fragment, SceneIdBean fileInfo) {
        this.webView = fragment;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onConfirm() {
        // Stores what startForResult returns on the web view. onCancel is empty, so a declined
        // prompt sends the page no reply.
        webView.callbackForResult = JsApiHandler.startForResult(
                webView.context,
                webView.externalListener, fileInfo);
    }

    @Override
    public void onCancel() {
    }
}
