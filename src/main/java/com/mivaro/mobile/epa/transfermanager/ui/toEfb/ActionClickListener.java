package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

class ActionClickListener implements View.OnClickListener {
    final AccountTransferFragment fragment;

    ActionClickListener(AccountTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The hint dialog is dismissed only while the fragment and its activity are still present.
        // Otherwise the click does nothing.
        if (!CommonUtils2.isActivityOrFragmentGone(this.fragment.getActivity(), this.fragment)) {
            MyHintDialog.dismissDialog();
        }
    }
}
