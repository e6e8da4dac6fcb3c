package com.mivaro.webview.view;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.webview.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import text.CommonUtils2;

/**
 * JS接口的图片拍照或者包选择权限监听
 */
class WebImagePermissionListener implements ProductPermissionUtil.ProductPermissionListener {
    /**
     * pickType selects the flow: "2" asks camera or gallery in a popup, "1" goes to the gallery,
     * "0" to the camera, and any other value does nothing.
     */
    private final CustomWebView webView;
    private final String pickType;

    WebImagePermissionListener(CustomWebView webView, String pickType) {
        this.webView = webView;
        this.pickType = pickType;
    }

    @Override
    public void onConfirm() {
        if ("2".equals(pickType)) {
            webView.photoPopup = new ImageSourcePopupWindow(webView.context, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup is closed first, so it is gone whichever button was pressed.
                    if (webView.photoPopup != null && webView.photoPopup.isShowing()) {
                        webView.photoPopup.dismiss();
                    }

                    int id = v.getId();

                    if (id == R.id.pop_btn_first) {
                        // JS 拍照权限申请
                        // 请求调取相机设备，写入SDcard
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            // From API 23 the permissions are asked at runtime through
                            // externalListener, with 10007 for the camera and 10008 for the
                            // gallery; the "0" and "1" branches below reuse the same codes. If
                            // externalListener is null, nothing happens and the page gets no
                            // reply.
                            if (webView.externalListener != null) {
                                String permissions[] = {
                                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                };
                                webView.externalListener.requestPermissionsWebView(permissions,
                                        10007);
                            }
                        } else {
                            // Below API 23 permissions are granted at install, so the camera opens
                            // directly.
                            webView.openCamera();
                        }
                    } else if (id == R.id.pop_btn_second) {
                        // JS相册权限申请
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            if (webView.externalListener != null) {
                                String permissions[] = {
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                };
                                webView.externalListener.requestPermissionsWebView(permissions,
                                        10008);
                            }
                        } else {
                            webView.pickPhotoFromAlbum();
                        }
                    } else if (id == R.id.pop_btn_cancel) {
                        // 取消按钮
                        webView.photoPopup.dismiss();
                    }
                }
            });
            // The popup is anchored to the first child of the content view, at the bottom of the
            // screen.
            webView.photoPopup.showAtLocation(((ViewGroup) webView.getRootView().findViewById(android.R.id.content))
                    .getChildAt(0),
                    Gravity.BOTTOM, 0, 0);
        } else if ("1".equals(pickType)) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (webView.externalListener != null) {
                    String permissions[] = {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    webView.externalListener.requestPermissionsWebView(permissions,
                            10008);
                }
            } else {
                webView.pickPhotoFromAlbum();
            }
        } else if ("0".equals(pickType)) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (webView.externalListener != null) {
                    String permissions[] = {
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    webView.externalListener.requestPermissionsWebView(permissions,
                            10007);
                }
            } else {
                webView.openCamera();
            }
        }
    }

    @Override
    public void onCancel() {
        // Sends the page's callback an empty result, with both keys sharing one empty list, e.g.
        // javascript:cb({"localIds":[],"serverIds":[]}) for callback "cb". photoUploadBean must be
        // set here.
        HashMap<String, List<String>> hashMap = new HashMap<>(1);
        List<String> list = new ArrayList<>();
        hashMap.put("localIds", list);
        hashMap.put("serverIds", list);
        JSONObject jsonObject = new JSONObject(hashMap);
        webView.loadJavascript(CommonUtils2.newBuilderString("javascript:").append(webView.photoUploadBean.getCbFunc()).append("(")
                .append(jsonObject.toString()).append(")").toString());
    }
}
