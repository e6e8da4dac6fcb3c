package com.mivaro.mobile.paysdk.pay.faceverify.fragment;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;

/**
 * 人脸识别失败页"返回"按钮点击
 */
class GoBackClickListener implements View.OnClickListener {
    final FaceVerifyFailedFragment outer;

    GoBackClickListener(final FaceVerifyFailedFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onClick(View v) {
        // Report the click with the go-back element id first, then abort verification with the
        // fragment's arguments.
        DeviceStatisticsUtil.reportClickMap(outer.buildStatParams(false));
        new FaceVerifyManager().onVerifyAborted(outer.getActivity(), outer.arguments);
    }
}
