package com.mivaro.mobile.permission;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

import text.CommonUtils2;

class AgreeClickListener implements View.OnClickListener {

    final boolean requestAfter;
    final String[] permissions;
    final int requestCode;
    final PermissionManager permissionManager;

    AgreeClickListener(PermissionManager permissionManager, int requestCode, boolean requestAfter, String[] permissions) {
        this.permissionManager = permissionManager;
        this.requestCode = requestCode;
        this.requestAfter = requestAfter;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View v) {
        SuningSP.getInstance().putPreferencesVal(CommonUtils2.newBuilderString("show_bus_dialog_prefix").append(requestCode).toString(), false);
        if (permissionManager.listener != null) {
            permissionManager.listener.onDialogAgreeResult(true);
        }
        if (requestAfter) {
            permissionManager.requestPermissionsDirect(permissionManager.activity, permissions, permissionManager.listener);
        }
    }
}
