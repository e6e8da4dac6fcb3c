package com.mivaro.mobile.epa.pagerouter.rule;

import android.view.View;

/**
 * @Description: 按钮点击监听器
 */
class ActionClickListener implements View.OnClickListener {
    final PayPwdHelper.PayPwdAction action;

    /**
     * The helper is not stored. A click only forwards to onUserCancel, and does nothing when
     * action is null.
     */
    ActionClickListener(PayPwdHelper helper, PayPwdHelper.PayPwdAction action) {
        this.action = action;

    }

    @Override
    public void onClick(View view) {
        if (action != null) {
            action.onUserCancel();
        }
    }
}
