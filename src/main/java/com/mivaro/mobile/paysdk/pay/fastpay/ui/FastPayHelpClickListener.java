package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

class FastPayHelpClickListener implements View.OnClickListener {
    final FastPayGuideFragment fragment;

    FastPayHelpClickListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the "helpUrl" extra was absent.
        if (fragment.helpUrl != null) {
            VoiceUtils.openWapPage(fragment.getActivity(), fragment.helpUrl);
        }
    }
}
