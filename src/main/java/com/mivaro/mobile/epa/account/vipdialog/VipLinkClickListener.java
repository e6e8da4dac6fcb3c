package com.mivaro.mobile.epa.account.vipdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * Opens the privilege activity page for one row, then closes the dialog.
 */
class VipLinkClickListener implements View.OnClickListener {
    final VipLevelDialog.VipLevelAdapter adapter;
    /**
     * Fixed when the row is bound, so it names the row as it was at bind time.
     */
    final int position;

    VipLinkClickListener(VipLevelDialog.VipLevelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(EPApp.instance, H5UCBaseActivity.class);
        // NEW_TASK lets the start succeed from a context that is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("url", adapter.dialog.vipList.get(position).getPrivilegeActivityUrl());
        i.putExtras(bundle);
        EPApp.instance.startActivity(i);
        // Dismissed after the activity is started, so the new page opens in place of the dialog.
        adapter.dialog.dismiss();
    }
}
