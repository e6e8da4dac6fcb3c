package com.mivaro.mobile.epa.paypwdinputview;

import android.view.View;

/**
 * PwdInputDialogFragment提交按钮点击事件
 *
 *
 */
class PwdSubmitClickListener implements View.OnClickListener {
    final PwdInputDialogFragment dialog;

    PwdSubmitClickListener(final PwdInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard();
        // 展示加载进度条，不允许再输入和修改密码
        dialog.loadingView.setVisibility(View.VISIBLE);
        // Kept disabled so the same password is not sent twice. reset() hides the loading view
        // again.
        dialog.submitButton.setEnabled(false);
        if (dialog.submitListener != null) {
            // The password is handed over as plain text.
            dialog.submitListener.onPasswordSubmit(dialog.passwordEdit.getText().toString());
        }
    }
}
