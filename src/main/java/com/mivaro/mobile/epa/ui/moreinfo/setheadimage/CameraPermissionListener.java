package com.mivaro.mobile.epa.ui.moreinfo.setheadimage;

import android.Manifest;
import android.content.DialogInterface;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.permission.callback.PermissionDefaultPolicy;
import com.mivaro.mobile.permission.ui.PermissionRationale;
import com.mivaro.mobile.permission2.AppSettingsOpener;
import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;
import com.mivaro.mobile.permission2.PermissionResult;
import com.mivaro.mobile.permission2.PermissionResultListener;

/**
 * Runs when the user confirms the product camera dialog. It requests the system camera permission,
 * then storage.
 */
class CameraPermissionListener implements ProductPermissionUtil.ProductPermissionListener {

    final HeadImageFragment fragment;
    CameraPermissionListener(HeadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        PermissionProvider manager = fragment.permissionManager;
        PermissionRequestBuilder builder = new PermissionRequestBuilder(fragment.getActivity());
        // The camera result code is not checked here. The chained storage request carries
        // cameraPermissionListener, whose 10010 branch opens the camera.
        builder.setListener(new PermissionResultListener() {
            @Override
            public void onPermissionResult(PermissionResult permissionResult) {
                // 拉起存储权限
                fragment. requestStoragePermission(fragment.cameraPermissionListener);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //【自定义授权不通过回调】
                PermissionResult permissionResult = new PermissionResult(10001,Manifest.permission.CAMERA);
                // Dismissing the rationale reports 10001, which cameraPermissionListener ignores.
                fragment.cameraPermissionListener.onPermissionResult(permissionResult);
            }
        });

        builder.setPermission(Manifest.permission.CAMERA);
        // Routed by SetHeadImageActivity to dispatchPermissionResult.
        builder.setRequestCode(10101);
        builder.setCallbackStrategy(new PermissionDefaultPolicy());

        PermissionRationale rationale = new PermissionRationale();
        // Back and outside taps cannot dismiss the rationale.
        rationale.setCancelable(false);
        rationale.setTip(R.string.setheadimg_permission_camera_tip);
        rationale.setAllowContent(R.string.setheadimg_permission_camera_explain);
        rationale.setSettingsContent(R.string.setheadimg_permission_camera_explain_completely);
        builder.setDialogConfig(rationale);
        ((AppSettingsOpener) manager).requestPermission(builder);
    }
    @Override
    public void onCancel() {
    }

}
