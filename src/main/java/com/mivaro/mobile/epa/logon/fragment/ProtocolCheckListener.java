package com.mivaro.mobile.epa.logon.fragment;

import android.widget.CompoundButton;

import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

/**
 * Re-evaluates the get-code button on every change. A statistics click is recorded only when the
 * box becomes checked with bindType 1.
 */
class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ThreeAppBindInputNumFragment fragment;

    ProtocolCheckListener(ThreeAppBindInputNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.updateGetCodeButton();
        if (isChecked) {
            if (fragment.bindType == 1) {
                LogonHelper.trackClickEvent(fragment.hostActivity, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_pageid, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_gxxy_modid, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_gxxy_eleid);
            }
        }
    }
}
