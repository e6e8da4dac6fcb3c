package com.mivaro.mobile.epa.primaryrealname.view;

import android.view.View;

/**
 * 点击事件
 */

class DismissClickListenerAlt implements View.OnClickListener {

    /**
     * The dialog argument is not stored; dismissal goes through the static dismissDialog.
     */
    DismissClickListenerAlt(BankSecurityExplainDialog dialog) {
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
