package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import com.mivaro.mobile.epa.transfermanager.widget.popwindow.AccountPopupWindow;

class ClearButtonFocusCallback implements AccountPopupWindow.PopupCallback {
    private final TransferToEfbFillInfoFragment fragment;

    ClearButtonFocusCallback(TransferToEfbFillInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.memoEdit.requestFocus();
    }
}
