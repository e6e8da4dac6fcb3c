package com.mivaro.mobile.epa.mobilerecharge.common;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * 登录回调（失败时显示Toast）
 */
final class LoginToastListener implements AccountAutoLoginListener {
    /**
     * Fixed at construction; shown only when auto-login fails.
     */
    final String message;

    LoginToastListener(String msg) {
        this.message = msg;
    }

    @Override
    public void autoLoginCallBack(boolean b) {
        // The progress dialog is dismissed on both outcomes, before any toast appears.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (!b) {
            ToastUtil.showMessage(message);
        }
    }
}
