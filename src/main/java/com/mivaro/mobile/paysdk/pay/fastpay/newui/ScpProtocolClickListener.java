package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

/**
 * 协议点击事件处理
 */
class ScpProtocolClickListener implements View.OnClickListener {

    final FastPayGuideFragment fragment;

    ScpProtocolClickListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(FastPayGuideFragment.protocolClickParams(fragment));
        // Opens the protocol URL from leadInfo as a web page. leadInfo must be set before any
        // click arrives.
        VoiceUtils.openWapPage(fragment.getActivity(), fragment.leadInfo.getScpProtocolUrl());
    }
}
