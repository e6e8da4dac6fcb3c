/*
 * Cancel-button handler of the switch-account dialog; it takes no action.
 */
package com.mivaro.mobile.epa.account;

import android.view.View;

final class SwitchCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        //取消
    }
}
