package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;

class OpenPageClickListener implements View.OnClickListener {
    private final SmsCheckFragment owner;

    OpenPageClickListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while faceAnimating is true. Otherwise the verification is reported
        // as aborted, using the owner's activity and arguments.
        if(owner.faceAnimating == false) {
            DeviceStatisticsUtil.reportClickMap(SmsCheckFragment.faceTrackParams(owner));
            new FaceVerifyManager().onVerifyAborted(owner.getActivity(), owner.getArguments());
        }
    }
}
