package com.mivaro.mobile.permission.ui;

import android.view.View;

import com.mivaro.mobile.permission2.AppSettingsOpener;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;

/**
 * Handles the dialog's main button. Settings mode hands off to registerRomCallbacks; otherwise the
 * system permission is requested again. The presenter's host must be an AppSettingsOpener.
 */
class DialogClickListener implements View.OnClickListener {

    final PresenterBase presenter;

    final PermissionRequestBuilder request;

    final boolean openSettings;

    DialogClickListener(PresenterBase presenter, boolean openSettings, PermissionRequestBuilder request) {
        this.presenter = presenter;
        this.openSettings = openSettings;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        if (openSettings) {
            ((AppSettingsOpener) presenter.host).registerRomCallbacks(request);
        } else {
            ((AppSettingsOpener) presenter.host).requestSystemPermission(request);
        }
    }
}
