package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.view.View;

/**
 * 删除点击事件
 */

class DeleteClickListener implements View.OnClickListener {

    final TaskEditFragment host;

    DeleteClickListener(TaskEditFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.deleteTask();
    }
}
