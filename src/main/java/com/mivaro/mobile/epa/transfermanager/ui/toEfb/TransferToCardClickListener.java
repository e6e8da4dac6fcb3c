package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

/**
 * Opens the card-transfer screen, finishes the hosting activity and then closes any shown hint
 * dialog.
 */
class TransferToCardClickListener implements View.OnClickListener {
    final AccountTransferFragment host;

    TransferToCardClickListener(AccountTransferFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.host.getActivity(), TransferToCardActivity.class);
        this.host.getActivity().startActivity(intent);
        this.host.getActivity().finish();
        MyHintDialog.dismissDialog();
    }
}
