package com.altevan.bank.utils;

import android.telephony.PhoneStateListener;

import com.altevan.bean.UiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands each call state to LiveVideoFragment as an "fh_phone_state" event carrying the state.
 */
public class FHPhoneStateListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        EventBus.getDefault().post(new UiEvent("", state, true, "fh_phone_state"));
    }
}
