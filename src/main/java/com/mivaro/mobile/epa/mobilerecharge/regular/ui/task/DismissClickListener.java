package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.view.View;

/**
 * 点击事件
 */

class DismissClickListener implements View.OnClickListener {

    final TaskEditFragment host;

    DismissClickListener(TaskEditFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.deleteDialog.dismiss();
    }
}
