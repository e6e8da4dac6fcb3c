/*
 * Click handler for the help button of the phone-mismatch dialog. It closes the hotline dialog and
 * starts H5UCBaseActivity from the owner's activity, with the owner's getHelpUrl() under the "url"
 * extra.
 */
package com.mivaro.mobile.epa.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

class OpenHelpPageClickListener implements View.OnClickListener {
    /**
     * Read at click time, so owner.activity must be non-null; QuickAuthCallback only shows this
     * dialog when it is.
     */
    final QuickAuthCallback owner;

    OpenHelpPageClickListener(QuickAuthCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
        //打开h5
        Intent intent1 = new Intent(owner.activity, H5UCBaseActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("url", owner.getHelpUrl());
        intent1.putExtras(bundle1);
        owner.activity.startActivity(intent1);
    }
}
