package com.mivaro.mobile.epa.paypwdinputview;

import com.mivaro.mobile.epa.paypwdinputview.view.SecurityPasswordEditText;

/**
 * 密码输入完成事件监听器, 提供确认按钮状态重置功能
 *
 *
 */
class PwdCompletedListener implements SecurityPasswordEditText.OnNumCompletedListener {

    final PayPwdInputDialog dialog;

    PwdCompletedListener(final PayPwdInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNumCompleted(String password) {
        try {
            // DelayHandler is an inner class, so it needs the dialog instance to be built. Any
            // exception is ignored so the password is still delivered.
            final PayPwdInputDialog.DelayHandler handler = this.dialog.new DelayHandler();
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
        }
        // Runs on every completion, after message 1 is queued.
        if (this.dialog.passwordListener != null) {
            this.dialog.passwordListener.onPasswordInput(password);
        }
    }
}
