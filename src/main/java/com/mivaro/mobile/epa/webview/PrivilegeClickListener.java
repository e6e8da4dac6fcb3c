package com.mivaro.mobile.epa.webview;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * "Go to real-name authentication" of the dialog shown to a member without full real-name
 * information: closes the dialog and starts the authentication.
 */
class PrivilegeClickListener implements View.OnClickListener {
    private final Activity activity;

    PrivilegeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
        AuthManager2.getInstance().authenticate(activity, AuthManager2.AuthSource.SOURCE_DEFAULT,
                AuthManager2.AuthSource.SOURCE_DEFAULT);
    }
}
