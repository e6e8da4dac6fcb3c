package com.mivaro.mobile.epa.heshenloan.fragment;

import android.Manifest;
import android.content.DialogInterface;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;
import com.mivaro.mobile.heshenloan.R;

class PermissionConfirmListener implements ProductPermissionUtil.ProductPermissionListener {
    final AdvancedAuthIdByAlbumFragment owner;
    final int index;
    PermissionConfirmListener(AdvancedAuthIdByAlbumFragment f, int i) {
        owner = f;
        index = i;
    }
    @Override
    public void onConfirm() {
        PermissionHelper permisstionHelper = owner.getPermissionHelper();
        PermissionRequest request = new PermissionRequest(owner.getActivity());
        request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        request.setRequestCode(10011);
        request.setRejectHandler(new DialogRejectHandler());
        PermissionDialogConfig config = new PermissionDialogConfig();
        config.setCancelable(false);
        config.setTipRes(R.string.hsloan_permission_storage_tip);
        config.setExplainRes(R.string.hsloan_permission_storage_explain);
        config.setRejectionExplainRes(R.string.hsloan_permission_storage_explain_rejection);
        request.setDialogConfig(config);
        request.setListeners(new PermissionResultListener() {
            @Override
            public void onPermissionResult(PermissionResult permissionResult) {
                int resultCode = permissionResult.resultCode;
                if (resultCode == 10010) {
                    owner.imageType = index;
                    owner.openGallery();
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        ((PermissionManagerImpl) permisstionHelper).requestPermissions(request);
    }

    @Override
    public void onCancel() {

    }
}
