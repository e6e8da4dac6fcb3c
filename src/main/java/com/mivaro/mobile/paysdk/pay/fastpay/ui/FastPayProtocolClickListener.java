package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

/**
 * Opens protocolUrl, read from the "protocalUrl" intent extra, as a web page.
 */
class FastPayProtocolClickListener implements View.OnClickListener {
    final FastPayGuideFragment fragment;

    FastPayProtocolClickListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VoiceUtils.openWapPage(fragment.getActivity(), fragment.protocolUrl);
    }
}
