package com.mivaro.mobile.paysdk.pay.result;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

/**
 * Holds the presenter strongly but reaches the activity only through the presenter's soft
 * reference. Only SUCCESS with a FastPayActivity host reopens the password page; every other
 * status is ignored.
 */
class FastPayResultCallback implements StatusCallback {

    final ErrorDialogPresenter presenter;

    FastPayResultCallback(ErrorDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStatus(KernelConfig.PayResult status) {
        switch (status){
            case SUCCESS:
                if(presenter.activityRef.get() instanceof FastPayActivity)
                    ((FastPayActivity) presenter.activityRef.get()).requestPwdPage();
                break;
            default:
                break;
        }
    }
}
