package com.mivaro.mobile.epa.dialog;

import com.mivaro.mobile.epa.utils.PayPwdHelper;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Title bar actions: 0 closes the dialog and notifies the cancel listener, and 1 is forgot
 * password.
 */
class SimplePwdTitleListener implements SheetPayTitleBar.TitleBarListener {
    final SimplePwdDialog dialog;

    SimplePwdTitleListener(final SimplePwdDialog client) {
        dialog = client;
    }

    @Override
    public void onTitleAction(final int resId) {
        switch (resId) {
            case 0:
                dialog.dissmissDialog();
                if (SimplePwdDialog.cancelListener != null) {
                    SimplePwdDialog.cancelListener.onClose();
                }
                break;
            case 1:
                // In verify mode this starts the pay-password setup flow and leaves the dialog
                // open until its callback. Otherwise it closes, opens the transfer screen and
                // notifies the listener.
                if (dialog.verifyMode) {
                    PayPwdHelper.setPayPwdTracked(dialog.getActivity(), "5", "7", new SetPayPwdCallback(dialog));
                } else {
                    dialog.dissmissDialog();
                    dialog.startPayPwdTransfer();
                    if (SimplePwdDialog.forgetPwdListener != null) {
                        SimplePwdDialog.forgetPwdListener.onForgetPwd();
                    }
                }
                break;
        }

    }
}
