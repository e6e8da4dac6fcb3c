package com.mivaro.mobile.epa.transfermanager.ui.scan.collect;

import android.view.View;

import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

class DialogCloseListener implements View.OnClickListener {
    DialogCloseListener(final CollectMoneyPayActivity collectMoneyPayActivity) {

    }

    @Override
    public void onClick(View v) {
        MyHintDialog.dismissDialog();
    }
}
