package com.mivaro.mobile.epa.ebuyredpacket.helper;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.ebuyredpacket.widget.HintDialogFragment;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

class SetPayPwdClickListener implements View.OnClickListener {

    final FragmentActivity activity;
    final PayPwdDialogHelper.OnPayPwdResultListener callback;

    SetPayPwdClickListener(PayPwdDialogHelper helper, FragmentActivity activity, PayPwdDialogHelper.OnPayPwdResultListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the hint dialog, then starts the set-password flow with empty ids, which
        // PayPwdSetHelper replaces with its defaults.
        HintDialogFragment.dismissInstance();
        PayPwdSetHelper.setPayPwd(activity, "", "", new PayPwdManager.SetPayPwdListener() {
            @Override
            public void callBack(PayPwdManager.SetPayPwdResult setPayPwdResult, String s) {
                // A null result is dropped, and the callback gets nothing.
                if(null == setPayPwdResult){
                    return;
                }
                // SUCCESS and FAIL go to onResponse and CANCEL goes to onCancel. Any result other
                // than these and NEED_LOGON reaches no callback.
                if(PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(setPayPwdResult.getResult())){

                    if (null != callback) {
                        callback.onResponse(true);
                    }
                }else if(PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(setPayPwdResult.getResult())){
                    if (null != callback) {
                        callback.onResponse(false);
                    }
                }else if(PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(setPayPwdResult.getResult())){
                    if (null != callback) {
                        callback.onCancel();
                    }
                }else if(PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(setPayPwdResult.getResult())){
                    // For NEED_LOGON a progress dialog is shown and the login page is opened; the
                    // callback is not called on this path.
                    if (null != activity) {
                        if(activity instanceof Activity) {
                            ProgressViewDialog.getInstance().showProgressDialog((Activity) activity);
                        }
                        EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
                    }
                }
            }
        });
    }
}
