package com.mivaro.mobile.epa.mobilerecharge.view;

import android.view.View;

/**
 * 左键跳转单独类
 */
class LeftClickForwarder implements View.OnClickListener {
    final UpdateDialog dialog;

    LeftClickForwarder(UpdateDialog updatedialog) {
        dialog = updatedialog;
    }

    @Override
    public void onClick(View view) {
        // A left listener must be set before this button is clicked.
        dialog.leftClickListener.onClick(view);
    }
}
