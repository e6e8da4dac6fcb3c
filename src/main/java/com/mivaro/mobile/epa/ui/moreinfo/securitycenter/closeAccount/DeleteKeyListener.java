package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import com.mivaro.mobile.epa.utils.safekeyboard.NewSafeKeyboard;

class DeleteKeyListener implements NewSafeKeyboard.DeleteListener {

    final CloseAccountCheckFragment owner;

    DeleteKeyListener(CloseAccountCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void OnDeleteClicked() {
        owner.payPwdEdit.deleteLast();
    }
}
