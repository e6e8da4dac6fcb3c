package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;

class TransferToCardClickListener2 implements View.OnClickListener {
    private final TransferToEfbFillInfoFragment fragment;

    TransferToCardClickListener2(TransferToEfbFillInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), TransferToCardActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().finish();
        MyHintDialog.dismissDialog();
    }
}
