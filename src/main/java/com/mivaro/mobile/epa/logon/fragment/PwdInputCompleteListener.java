package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.register.view.RmSixDigitView;

class PwdInputCompleteListener implements RmSixDigitView.OnInputFinishListener {

    final PwdInputFragment fragment;

    PwdInputCompleteListener(PwdInputFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the keyboard popup, then attaches the activity and binds the handler before
     * handleInput uses them. The cast requires the fragment's activity to be a BaseActivity.
     */
    @Override
    public void onInputFinish(String pwd) {
        fragment.popup.dismiss(true);
        LogonOperationUtil.getInstance().attachActivity((BaseActivity) fragment.getActivity(), fragment);
        LogonOperationUtil.getInstance().bindHandler(fragment.handler);
        fragment.handleInput(pwd);
    }
}
