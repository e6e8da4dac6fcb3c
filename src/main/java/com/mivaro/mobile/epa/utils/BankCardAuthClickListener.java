/*
 * Click handler that starts an authorization flow with the bank-card source and, when that flow
 * responds, opens the bank card page for the stored activity.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.dialog.HintDialog2;

class BankCardAuthClickListener implements View.OnClickListener {
    final Activity activity;

    BankCardAuthClickListener(PageRouterUtil pageRouterUtil, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AuthManager2.getInstance().startAuthForSource(activity, AuthManager2.AuthSource.SOURCE_BANK_CARD, AuthManager2.AuthSource.SOURCE_BANK_CARD, new AuthManager2.AuthCallback() {
            @Override
            public void onResponse() {

                // The response can arrive after the activity is destroyed, so navigation is
                // skipped then rather than starting a page from a dead activity.
                if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    BankCardProxy.goBankCard(activity);
                }
            }
        });

        // Runs right after the flow is started, not inside the callback, so the hint dialog closes
        // whatever the authorization outcome.
        HintDialog2.dismissDialog();
    }
}
