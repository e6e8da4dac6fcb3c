package com.mivaro.share.ui;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.share.R;
import com.mivaro.share.platform.ShareBase;

/**
 * Continues a QQ share after the product permission dialog for external storage.
 */
class ProductPermissionCallback implements ProductPermissionUtil.ProductPermissionListener {
    final ItemClickListener itemClickListener;
    final ShareBase shareBase;

    ProductPermissionCallback(ItemClickListener itemClickListener2, ShareBase shareBase2) {
        this.itemClickListener = itemClickListener2;
        this.shareBase = shareBase2;
    }

    /**
     * Declining does nothing, and the chooser stays open.
     */
    @Override
    public void onCancel() {
    }

    public void onConfirm() {
        // The helper lives on the activity so that onRequestPermissionsResult reaches the same
        // instance that made the request.
        if (this.itemClickListener.shareActivity.permissionHelper == null) {
            this.itemClickListener.shareActivity.permissionHelper = new PermissionManagerImpl();
        }
        PermissionHelper permissionHelper = this.itemClickListener.shareActivity.permissionHelper;
        PermissionRequest permissionRequest = new PermissionRequest(this.itemClickListener.shareActivity);
        permissionRequest.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionRequest.setRequestCode(10022);
        PermissionDialogConfig config = new PermissionDialogConfig();
        // The dialog cannot be dismissed by touching outside it, so the user must answer it.
        config.setCancelableOutside(false);
        config.setTipContent(R.string.permission_external_tip);
        config.setAllowContent(R.string.permission_external_explain);
        config.setSettingsContent(R.string.permission_external_explain_rejection);
        permissionRequest.setDialogConfig(config);
        // The actual share and finish happen only in this result callback.
        permissionRequest.setCallback(new PermissionResultCallback(this));
        ((PermissionManagerImpl) permissionHelper).request(permissionRequest);
    }
}
