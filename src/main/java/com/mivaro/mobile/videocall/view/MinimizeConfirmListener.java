package com.mivaro.mobile.videocall.view;

import com.altevan.bank.FHBank;
import com.altevan.bean.UiEvent;

class MinimizeConfirmListener implements HintView.HintListener {

    final CallPanel callPanel;

    MinimizeConfirmListener(CallPanel callPanel) {
        this.callPanel = callPanel;
    }

    @Override
    public void onConfirm() {
        // Sends "getAccid" to the panel first, and only then minimizes the video; cancelling does
        // nothing.
        this.callPanel.mainEvent(new UiEvent("", true, "getAccid"));
        FHBank.getInstance().minVideo();
    }

    @Override
    public void onCancel() {
    }
}
