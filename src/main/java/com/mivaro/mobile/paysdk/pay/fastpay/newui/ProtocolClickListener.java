package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

class ProtocolClickListener implements View.OnClickListener {
    final FastPayOpenPaySheetFragment fragment;

    ProtocolClickListener(FastPayOpenPaySheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the protocol URL from lead info as a web page, so leadInfo must be set.
        VoiceUtils.openWapPage(fragment.getActivity(), fragment.leadInfo.getScpProtocolUrl());
    }
}
