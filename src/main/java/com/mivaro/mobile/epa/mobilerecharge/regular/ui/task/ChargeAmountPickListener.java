package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.text.TextUtils;

import com.mivaro.mobile.epa.ui.datepicker.widget.PickerCallback;

import java.util.Map;

class ChargeAmountPickListener implements PickerCallback {

    final RegularTaskAddFragment host;

    ChargeAmountPickListener(RegularTaskAddFragment host) {
        this.host = host;
    }

    @Override
    public void onPicked(Map<String, String> result) {
        int index = 0;
        String temp = result.get("data");
        if (!TextUtils.isEmpty(temp)) index = Integer.valueOf(temp);
        host.selectedIndex = index;
        host.chargeDateTv.setText(String.format("", host.selectedIndex));
        host.presenter.loadChannels(host.selectedIndex);
    }
}
