package com.mivaro.mobile.epa.primaryrealname.view;

import android.view.View;

/**
 * 点击事件
 */

class DismissClickListener implements View.OnClickListener {

    /**
     * The dialog argument is not kept; onClick dismisses through the static method.
     */
    DismissClickListener(BankSecurityExplainDialog dialog) {
    }

    /**
     * 点击响应
     *
     * @param view 按钮对象
     */
    @Override
    public void onClick(View view) {
        BankSecurityExplainDialog.dismissDialog();
    }
}
