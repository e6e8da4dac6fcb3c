package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

class PwdInputListener implements PayPWDEditText.PwdChangedListener {

    private final CloseAccountCheckFragment owner;

    PwdInputListener(CloseAccountCheckFragment owner) {
        this.owner = owner;
    }

    public void onPasswordChanged(String password) {
        owner.idCard = owner.idCardEdit.getText().toString().trim().replaceAll(" ", "");
        owner.pwd = password;
        owner.validate();
    }
}
