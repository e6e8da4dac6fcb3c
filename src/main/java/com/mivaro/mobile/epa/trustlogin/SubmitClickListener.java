package com.mivaro.mobile.epa.trustlogin;

import android.view.View;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

class SubmitClickListener implements View.OnClickListener {
    final ReverseRegisterActivity activity;
    
    SubmitClickListener(ReverseRegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // Sends the account number, the typed email as alias, and the auth status as "true" or
        // "false" text. The progress shown next is dismissed by RegisterResponseListener.
        activity.registerRequest.submitRegister(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), activity.emailInput.getText().toString(), ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo())
                .isAuthStatus()+"");
        ProgressDialogManager.getInstance().showProgress(activity);
    }
}
