package com.mivaro.mobile.epa.redpacketenvelope.utils;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.ebuyredpacket.helper.PayPwdSetHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.redpacketenvelope.widget.HintDialogFragment;

class SetPayPwdClickListener implements View.OnClickListener {

    final PayPwdDialogHelper.PayPwdDialogCallback callback;
    final FragmentActivity activity;

    SetPayPwdClickListener(PayPwdDialogHelper helper, FragmentActivity activity, PayPwdDialogHelper.PayPwdDialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The hint dialog is dismissed before the pay password flow starts. The flow gets empty
        // ids, which PayPwdSetHelper replaces with its defaults.
        HintDialogFragment.dismissInstance();
        PayPwdSetHelper.setPayPwd(activity, "", "", new PayPwdManager.SetPayPwdListener() {
            @Override
            public void callBack(PayPwdManager.SetPayPwdResult result, String rendomPassId) {
                if (result == null) {
                    return;
                }
                // Results are matched by their result string. SUCCESS gives onResponse(true), FAIL
                // gives onResponse(false) and CANCEL gives onCancel. NEED_LOGON opens logon
                // without notifying callback, and a null or other result does nothing.
                if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                    if(callback != null){
                        callback.onResponse(true);
                    }

                } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(result.getResult())) {
                    if(callback != null){
                        callback.onResponse(false);
                    }

                } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(result.getResult())) {
                    if(callback != null){
                        callback.onCancel();
                    }

                } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {
                    if (activity != null) {
                        RechargeUtil.gotoLogon(activity);
                    }
                }
            }
        });
    }

}
