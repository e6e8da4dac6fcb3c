package com.mivaro.webview.view;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.webview.R;
import com.mivaro.webview.jsapi.UploadHelper;

/**
 * JS接口 chooseImage 的拍照或相册权限监听
 */
class ImagePickPermissionListener implements ProductPermissionUtil.ProductPermissionListener {
    /**
     * pickType "0" takes a photo, "1" picks one from the album, "2" lets the user choose in a
     * popup. From API 23 the permissions are asked first (10004 camera, 10005 album); the web
     * view's permission result then starts the UploadHelper that answers imageCallback.
     */
    private final CustomWebView webView;
    private final String pickType;

    ImagePickPermissionListener(CustomWebView webView, String pickType) {
        this.webView = webView;
        this.pickType = pickType;
    }

    @Override
    public void onConfirm() {
        if ("0".equals(pickType)) {
            takePhoto();
        } else if ("1".equals(pickType)) {
            pickFromAlbum();
        } else if ("2".equals(pickType)) {
            webView.photoPopup = new ImageSourcePopupWindow(webView.context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.photoPopup.dismiss();
                    if (v.getId() == R.id.pop_btn_first) {
                        takePhoto();
                    } else if (v.getId() == R.id.pop_btn_second) {
                        pickFromAlbum();
                    }
                }
            });
            webView.photoPopup.showAtLocation(((ViewGroup) webView.getRootView().findViewById(android.R.id.content))
                    .getChildAt(0), Gravity.BOTTOM, 0, 0);
        }
    }

    private void takePhoto() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (webView.externalListener != null) {
                webView.externalListener.requestPermissionsWebView(new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10004);
            }
        } else {
            webView.permissionCallback = new UploadHelper(webView.context, webView.externalListener, webView,
                    webView.imageCallback, "0");
        }
    }

    private void pickFromAlbum() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (webView.externalListener != null) {
                webView.externalListener.requestPermissionsWebView(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 10005);
            }
        } else {
            webView.permissionCallback = new UploadHelper(webView.context, webView.externalListener, webView,
                    webView.imageCallback, "1");
        }
    }

    @Override
    public void onCancel() {
    }
}
