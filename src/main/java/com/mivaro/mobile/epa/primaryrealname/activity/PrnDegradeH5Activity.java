package com.mivaro.mobile.epa.primaryrealname.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.view.PhotoPickDialog;

/**
 * Answers the page's file inputs from camera capture or the gallery picker, keeping one pending
 * WebView callback.
 */
public class PrnDegradeH5Activity extends PrnH5Activity {

    PhotoPickDialog popup;
    /**
     * Single-Uri form; deliverFileResult answers it before the array form.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Set when a capture starts and read back when the capture result arrives.
     */
    private Uri cameraImageUri;
    /**
     * True once a dialog button was handled, so onDismiss does not send a second null.
     */
    private boolean pendingPick;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 51 is the code used when the gallery chooser is started below. A cancel still delivers
        // null, so the page's request is always answered.
        if (requestCode == 51) {
            if (filePathCallback == null)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            filePathCallback.onReceiveValue(result);
            // Cleared so the same callback is never answered twice.
            filePathCallback = null;
        } else if (requestCode == 52) {
            if (filePathCallbacks == null)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // A cancel reaches the array form as null, not as an empty array.
            if (result != null) {
                filePathCallbacks.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallbacks.onReceiveValue(null);
            }
            filePathCallbacks = null;
        } else if (requestCode == 55) {
            // The result is the Uri prepared before capture; the returned intent is not read.
            deliverFileResult(cameraImageUri == null || resultCode != RESULT_OK ? null : cameraImageUri);
        } else if (requestCode == 57) {
            deliverFileResult(cameraImageUri == null || resultCode != RESULT_OK ? null : cameraImageUri);
        }
    }

    // 申请存储权限
    static void requestStoragePermission(PrnDegradeH5Activity activity) {
        PermissionManagerImpl permissionManager = (PermissionManagerImpl) activity.getPermissionManager();
        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        request.setRequestCode(10011);
        request.setRejectHandler(new DialogRejectHandler());
        PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
        dialogConfig.setCancelableOutside(false);
        dialogConfig.setTipContent(R.string.prn_sdk_permission_storage_tip);
        dialogConfig.setAllowContent(R.string.prn_sdk_permission_storage_explain);
        dialogConfig.setSettingsContent(R.string.prn_sdk_permission_storage_explain_rejection);
        request.setDialogConfig(dialogConfig);
        request.setResultListener(new DegradeH5RetryPermissionCallback(activity));
        permissionManager.requestPermission(request);
    }

    /**
     * Each button must end in a delivered result or a started picker; a dismissal with no button
     * delivers null.
     */
    public void openCamera() {
        popup = new PhotoPickDialog(PrnDegradeH5Activity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.pop_btn_first) {
                    // Set before the dismiss below so onDismiss does not also deliver.
                    pendingPick = true;
                    // 拍照
                    try {
                        cameraImageUri = RechargeUtil.createPhotoCaptureUri(PrnDegradeH5Activity.this);
                        // No capture Uri means capture cannot start, so the page gets null at
                        // once.
                        if (cameraImageUri == null) {
                            deliverFileResult(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == R.id.pop_btn_second) {
                    pendingPick = true;
                    // 图库
                    try {
                        Activity activity = PrnDegradeH5Activity.this;

                        // The single-Uri form uses this chooser with code 51; the array form uses
                        // RechargeUtil.openImageChooser.
                        if (filePathCallback != null) {
                            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 51);
                            }
                        } else if (filePathCallbacks != null) {
                            RechargeUtil.openImageChooser(activity);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == R.id.pop_btn_cancel) {
                    // Cancel delivers null itself, so pendingPick stops onDismiss from delivering
                    // again.
                    pendingPick = true;
                    deliverFileResult(null);
                }

                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 未点击任何按钮而关闭
                if (!pendingPick) {
                    deliverFileResult(null);
                }

                // Reset so the next dialog starts from a clean state.
                pendingPick = false;
            }
        });

        View view = findViewById(R.id.Prn_sdk_h5_base_layout);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean handleUrlLoading(WebView view, String url) {
        // 返回地址，结束页面
        if ("https://finance.example/".equals(url)) {
            // Reaching the return address ends the page and reports RESULT_OK to the caller.
            this.setResult(RESULT_OK);
            finish();
            return false;
        }
        return false;
    }

    @Override
    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Kept until the permission flow or a picker answers it.
        filePathCallbacks = filePathCallback;

        // Only the first accept type is checked; an empty accept-type array throws here.
        if (fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
            PermissionManagerImpl permissionManager = (PermissionManagerImpl) this.getPermissionManager();
            final PermissionRequest request = new PermissionRequest(this);
            request.addPermission(Manifest.permission.CAMERA);
            request.setRequestCode(10012);
            request.setRejectHandler(new DialogRejectHandler());
            PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
            dialogConfig.setCancelableOutside(false);
            dialogConfig.setTipContent(R.string.prn_sdk_permission_camera_tip);
            dialogConfig.setAllowContent(R.string.prn_sdk_permission_camera_explain);
            dialogConfig.setSettingsContent(R.string.prn_sdk_permission_camera_explain_rejection);
            request.setDialogConfig(dialogConfig);
            request.setResultListener(new PermissionResultListener() {
                @Override
                public void onPermissionResult(PermissionResult result) {
                    // Capture starts only for result code 10010.
                    if (result.resultCode == 10010) {
                        // 录像
                        try {
                            cameraImageUri = RechargeUtil.createVideoCaptureUri(PrnDegradeH5Activity.this);
                            if (cameraImageUri == null) {
                                deliverFileResult(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        deliverFileResult(null);
                    }
                }
            });
            permissionManager.requestPermission(request);
        } else {
            PermissionManagerImpl permissionManager = (PermissionManagerImpl) this.getPermissionManager();
            final PermissionRequest request = new PermissionRequest(this);
            request.addPermission(Manifest.permission.CAMERA);
            request.setRequestCode(10012);
            request.setRejectHandler(new DialogRejectHandler());
            PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
            dialogConfig.setCancelableOutside(false);
            dialogConfig.setTipContent(R.string.prn_sdk_permission_camera_tip);
            dialogConfig.setAllowContent(R.string.prn_sdk_permission_camera_explain);
            dialogConfig.setSettingsContent(R.string.prn_sdk_permission_camera_explain_rejection);
            request.setDialogConfig(dialogConfig);
            // Non-video inputs continue through DegradeH5PermissionCallback.
            request.setResultListener(new DegradeH5PermissionCallback(this));
            permissionManager.requestPermission(request);
        }

        // The request stays claimed, and filePathCallbacks waits for a later answer.
        return true;
    }

    /**
     * Answers whichever callback is pending, single form first, then clears it; with none pending
     * it does nothing, so repeated calls are harmless.
     */
    void deliverFileResult(Uri file) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(file);
            filePathCallback = null;
        } else if (filePathCallbacks != null) {
            if (file != null) {
                filePathCallbacks.onReceiveValue(new Uri[]{file});
            } else {
                filePathCallbacks.onReceiveValue(null);
            }
            filePathCallbacks = null;
        }
    }
}
