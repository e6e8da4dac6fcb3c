package com.mivaro.mobile.epa.mobilerecharge.common;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * 登录回调（简单关闭提示）
 */
final class LoginDismissListener implements AccountAutoLoginListener {

    /**
     * Runs whether auto-login succeeded or not; the flag is ignored and the shared progress dialog
     * is always dismissed.
     */
    @Override
    public void autoLoginCallBack(boolean b) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }
}
