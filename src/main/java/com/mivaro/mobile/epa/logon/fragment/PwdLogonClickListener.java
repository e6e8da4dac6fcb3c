package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Switches to LogonPwdFragment, recording LogonFaceFragment as the screen it came from.
 */
class PwdLogonClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LogonPwdFragment fragment = new LogonPwdFragment();
        FragmentSwitchEvent switchEvent = new FragmentSwitchEvent("LogonPwdFragment", fragment, "LogonFaceFragment");
        EventBus.getDefault().post(switchEvent);
    }
}
