package com.mivaro.mobile.epa.mobilerecharge.view;

import android.view.View;

/**
 * 右键跳转单独类
 */
class RightClickForwarder implements View.OnClickListener {
    final UpdateDialog dialog;

    RightClickForwarder(UpdateDialog updatedialog) {
        dialog = updatedialog;
    }

    @Override
    public void onClick(View view) {
        // A right listener must be set before this button is clicked.
        dialog.rightClickListener.onClick(view);
    }
}
