package com.mivaro.mobile.permission;

import android.view.View;

class RefuseClickListener implements View.OnClickListener {

    final PermissionManager permissionManager;

    RefuseClickListener(PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }



    @Override
    public void onClick(View v) {
        if (permissionManager.listener != null) {
            permissionManager.listener.onDialogAgreeResult(false);
        }
    }
}
