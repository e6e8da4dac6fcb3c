package com.mivaro.webview.view;

import android.Manifest;
import android.view.View;

import com.mivaro.webview.R;
import com.mivaro.webview.jsapi.UploadHelper;

/**
 * Each option sets isPhotoPending before the popup is dismissed at the end. PopupDismissListener
 * then skips its own null result, so the chooser is not answered twice.
 */
class PopupOptionClickListener implements View.OnClickListener {
    private final CustomWebView webView;

    PopupOptionClickListener(CustomWebView fragment) {
        this.webView = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pop_btn_first) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (webView.externalListener != null) {
                    // The flag is set only when the request is really sent. With no
                    // externalListener it stays unset, and the dismiss below reports a null
                    // result.
                    webView.isPhotoPending = true;
                    String permissions[] = {
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    webView.externalListener
                            .requestPermissionsWebView(permissions,
                                    10001);
                }
            } else {
                webView.isPhotoPending = true;
                webView.cameraImageUri = UploadHelper.startCameraCapture(webView.context,
                        webView.externalListener);
            }

            // 调用浏览器系统拍照，调取相机和写入SDcard权限
        } else if (id == R.id.pop_btn_second) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (webView.externalListener != null) {
                    webView.isPhotoPending = true;
                    String permissions[] = {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    webView.externalListener
                            .requestPermissionsWebView(permissions,
                                    10002);
                }
            } else {
                webView.isPhotoPending = true;
                // Below API 23 the single-file callback takes precedence over the array callback.
                // If both are null nothing opens and, with the flag set, no result is sent.
                if (webView.uploadCallback != null) {
                    UploadHelper.openFileChooser(webView.externalListener);
                } else if (webView.uploadCallbackArray != null) {
                    UploadHelper.startImageChooser(webView.externalListener);
                }
            }
            // 调用浏览器系统相册，读取SDcard权限
        } else if (id == R.id.pop_btn_cancel) {
            // 取消按钮
            webView.isPhotoPending = true;
            // Cancel sends the null result itself and sets the flag, so the dismiss listener does
            // not send it again.
            webView.onFileChooserResult(null);
        }

        // This must run after the flag is set, because dismiss triggers PopupDismissListener.
        if (webView.imagePopup != null && webView.imagePopup.isShowing()) {
            webView.imagePopup.dismiss();
        }
    }
}
