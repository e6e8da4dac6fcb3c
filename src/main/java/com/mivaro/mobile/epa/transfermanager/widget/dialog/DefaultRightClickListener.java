package com.mivaro.mobile.epa.transfermanager.widget.dialog;

import android.view.View;

//默认的右边按钮点击监听器
class DefaultRightClickListener implements View.OnClickListener {

    /**
     * The dialog argument is ignored. The click dismisses whichever MyHintDialog instance is
     * current.
     */
    DefaultRightClickListener(MyHintDialog targetDlg) {
    }

    @Override
    public void onClick(View v) {
        MyHintDialog.dismissDialog();
    }
}
