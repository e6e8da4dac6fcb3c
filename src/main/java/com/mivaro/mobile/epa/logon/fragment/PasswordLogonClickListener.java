package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens password login; the source tag is always "LogonBaseFragment", not the caller's
 * fragmentTag.
 */
class PasswordLogonClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LogonPwdFragment fragment = new LogonPwdFragment();
        FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", fragment, "LogonBaseFragment");
        EventBus.getDefault().post(event);
    }
}
