package com.mivaro.mobile.epa.dialog;

import com.mivaro.mobile.epa.utils.PayPwdHelper;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class TitleBarListener2 implements SheetPayTitleBar.TitleBarListener {
    final SimpleNewPwdDialog owner;

    TitleBarListener2(SimpleNewPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTitleAction(int action) {
        // Action 0 closes the dialog and then notifies inputListener. Actions other than 0 and 1
        // are ignored.
        switch (action) {
            case 0:
                this.owner.dissmissDialog();
                if (SimpleNewPwdDialog.inputListener != null) {
                    SimpleNewPwdDialog.inputListener.onClose();
                    return;
                }
                break;
            case 1:
                // When the owner is marked dismissed, action 1 starts the pay-password setup
                // instead of closing. Its result arrives in PayPwdResultListener.
                if (this.owner.dismissed) {
                    PayPwdHelper.setPayPwdTracked(this.owner.getActivity(), "5", "7", new PayPwdResultListener(this.owner));
                    return;
                }
                // Closes the dialog before opening the transfer, and only then notifies
                // resultListener.
                this.owner.dissmissDialog();
                this.owner.openPayPwdTransfer();
                if (SimpleNewPwdDialog.resultListener != null) {
                    SimpleNewPwdDialog.resultListener.onCallback();
                    return;
                }
                break;
        }
    }
}
