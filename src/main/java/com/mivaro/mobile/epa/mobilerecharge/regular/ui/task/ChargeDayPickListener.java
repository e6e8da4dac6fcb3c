package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.text.TextUtils;

import com.mivaro.mobile.epa.ui.datepicker.widget.PickerCallback;

import java.util.Map;

class ChargeDayPickListener implements PickerCallback {

    final TaskEditFragment host;

    ChargeDayPickListener(TaskEditFragment host) {
        this.host = host;
    }

    @Override
    public void onPicked(Map<String, String> result) {
        int index = 0;
        String temp = result.get("data");
        if (!TextUtils.isEmpty(temp)) index = Integer.valueOf(temp);
        host.chargeDay = index;
        host.chargeDateView.setText(String.format("", host.chargeDay));
        host.presenter.loadChannelsByCode(host.chargeDay, host.task.taskNo);
    }
}
