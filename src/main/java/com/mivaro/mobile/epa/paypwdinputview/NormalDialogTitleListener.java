package com.mivaro.mobile.epa.paypwdinputview;

import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;

/**
 * PwdInputDialogFragment标题栏按钮点击监听器
 *
 *
 */
class NormalDialogTitleListener implements SheetPayTitleBar.OnTitleBarClickListener {

    final PwdInputDialogFragment dialog;

    NormalDialogTitleListener(final PwdInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(int type) {
        // Type 0 notifies closeListener before dismissDialog clears submitListener. Type 1 hides
        // the keyboard, then resets. Other types are ignored.
        switch (type) {
            case 0: // 左侧按钮：关闭
                if (dialog.closeListener != null)
                    dialog.closeListener.close();
                dialog.dismissDialog();
                break;
            case 1: // 右侧按钮：重置
                dialog.hideKeyboard();
                if (dialog.resetCallback != null)
                    dialog.resetCallback.onReset();
                break;
        }
    }
}
