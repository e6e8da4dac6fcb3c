package com.mivaro.mobile.epa.account.membercenter.adapter;

import android.view.View;

import com.mivaro.mobile.epa.account.vipdialog.VipLevelDialog;

/**
 * Opens the level dialog for one privilege, given the full list and the tapped index.
 */
class RightsItemClickListener implements View.OnClickListener {
    final int position;
    final RightsAdapter adapter;

    RightsItemClickListener(RightsAdapter rightsAdapter, int position) {
        this.adapter = rightsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.context is set in onCreateViewHolder. This listener is attached only during
        // binding, which comes after that, so context is set by the time a click arrives.
        VipLevelDialog vipLevelDialog = new VipLevelDialog(adapter.context, adapter.items, position);
        vipLevelDialog.show();
        vipLevelDialog.updateData();
    }
}
