package com.mivaro.mobile.epa.paypwdinputview;

import com.mivaro.mobile.epa.paypwdinputview.view.SheetPayTitleBar;

/**
 * 标题栏按钮点击监听器
 *
 *
 */
class SheetTitleBarListener implements SheetPayTitleBar.OnTitleBarClickListener {

    final PayPwdInputDialog dialog;

    SheetTitleBarListener(final PayPwdInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(int type) {
        switch (type) {
            case 0: // 左侧按钮：关闭
                if (null != dialog.closeListener)
                    dialog.closeListener.close();
                // closeListener runs before the dialog is dismissed.
                dialog.dismiss();
                break;
            case 1: // 右侧按钮：重置
                dialog.hideKeyboard();
                // The reset button calls onDismissed on the dialog's dismissListener field.
                if (null != dialog.dismissListener)
                    dialog.dismissListener.onDismissed();
                break;
        }
    }
}
