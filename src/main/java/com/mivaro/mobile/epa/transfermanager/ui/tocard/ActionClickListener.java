package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.view.View;

/**
 * Any click reloads the history page through loadPage(true, true).
 */
class ActionClickListener implements View.OnClickListener {
    final TransferToCardHistoryFragment fragment;

    ActionClickListener(TransferToCardHistoryFragment transferToCardHistoryFragment) {
        this.fragment = transferToCardHistoryFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadPage(true, true);
    }
}
