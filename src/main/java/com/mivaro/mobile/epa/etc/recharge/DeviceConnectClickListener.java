package com.mivaro.mobile.epa.etc.recharge;

import android.view.View;

/**
 * Dialog button action that does nothing; the fragment argument is not kept.
 */
class DeviceConnectClickListener implements View.OnClickListener {

    DeviceConnectClickListener(DeviceConnectFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        // 这里什么都不用做
    }
}
