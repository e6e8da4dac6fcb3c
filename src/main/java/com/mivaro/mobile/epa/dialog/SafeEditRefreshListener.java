package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * 定义刷新安全键盘内容的监听
 */
class SafeEditRefreshListener implements View.OnClickListener {

    /**
     * The parameter is not stored. Clicks act on the static safeEditText, which
     * PwdConfirmDialog.onCreateView must have set.
     */
    SafeEditRefreshListener(PwdConfirmDialog pwdConfirmDialog) {
    }

    @Override
    public void onClick(View view) {
        PwdConfirmDialog.safeEditText.setVisibility(View.GONE);
        PwdConfirmDialog.safeEditText.setVisibility(View.VISIBLE);
        // 重置输入框
        PwdConfirmDialog.safeEditText.clearInput();
        // 获取输入焦点
        PwdConfirmDialog.safeEditText.requestFocus();
    }
}
