package com.mivaro.mobile.epa.advancedauth.fragment;

import android.Manifest;
import android.content.DialogInterface;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;

/**
 * Runs when the user confirms the storage explanation dialog. step is the card side to pick,
 * IMAGE_SIDE_FRONT or IMAGE_SIDE_BACK.
 */
class PermissionConfirmListener implements ProductPermissionUtil.ProductPermissionListener {
    final AlbumAuthFragment fragment;
    final int step;

    PermissionConfirmListener(AlbumAuthFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    public void onConfirm() {
        PermissionHelper manager = fragment.getPermissionManager();
        PermissionRequest request = new PermissionRequest(fragment.getActivity());
        //添加权限
        request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        //添加请求码
        request.setRequestCode(10011);
        //添加默认拒绝处理器
        request.addRejectHandler(new DialogRejectHandler());
        //添加权限提示框配置
        PermissionDialogConfig permissionDialogConfig = new PermissionDialogConfig();
        // Tapping outside does not dismiss the permission dialog.
        permissionDialogConfig.setCancelableOutside(false);
        permissionDialogConfig.setTipContent(R.string.advanced_permission_storage_tip);
        permissionDialogConfig.setAllowContent(R.string.advanced_permission_storage_explain);
        permissionDialogConfig.setSettingsContent(R.string.advanced_permission_storage_explain_rejection);

        request.setDialogConfig(permissionDialogConfig);

        PermissionResultListener permissionResultListener = new PermissionResultListener() {
            @Override
            public void onPermissionResult(PermissionResult result) {
                // Only result code 10010 opens the album. Any other result leaves imageSide
                // unchanged and does nothing.
                if (result.resultCode == 10010) {
                    // imageSide must be set before openAlbum so onActivityResult knows which slot
                    // the image fills.
                    fragment.imageSide = step;
                    fragment.openAlbum();
                }
            }
        };
        // Cancelling the permission dialog does nothing.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        };
        request.setListeners(permissionResultListener, onCancelListener);
        ((PermissionManagerImpl) manager).requestPermission(request);
    }

    /**
     * Declining the explanation dialog does nothing.
     */
    public void onCancel() {
    }
}
