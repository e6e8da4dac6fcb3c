package com.mivaro.webview.view;

import android.Manifest;

import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.webview.jsapi.JsApiHandler;

/**
 * JS接口的文件存储权限监听
 */
class FilePermissionListener implements ProductPermissionUtil.ProductPermissionListener {
    private final CustomWebView webView;

    FilePermissionListener(CustomWebView fragment) {
        this.webView = fragment;
    }

    @Override
    public void onConfirm() {
        // If storage write is already granted, the storage action runs at once. Otherwise, from
        // API 23 it is requested with code 100012.
        if (PermissionUtil.hasSelfPermissions(webView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            JsApiHandler.uploadImageFromParams(webView.context, webView, webView.storageBean);
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (webView.externalListener != null) {
                String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                webView.externalListener.requestPermissionsWebView(permissions,
                        100012);
            }
        } else {
            // Below API 23 there is no runtime prompt, so the page is told the action failed.
            JsApiHandler.saveImageResult(webView, webView.storageBean.getCbFunc(), false);
        }
    }

    @Override
    public void onCancel() {
        // A failure result is sent only when a storageBean exists.
        if (webView.storageBean != null) {
            JsApiHandler.saveImageResult(webView, webView.storageBean.getCbFunc(), false);
        }
    }
}
