package com.mivaro.mobile.paysdk.pay.faceverify.fragment;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.common.face.FaceVerifyManager;

/**
 * 人脸识别失败页"重新识别"点击
 */
class RetestClickListener implements View.OnClickListener {
    final FaceVerifyFailedFragment outer;

    RetestClickListener(final FaceVerifyFailedFragment outer) { this.outer = outer; }

    @Override
    public void onClick(View v) {
        DeviceStatisticsUtil.reportClickMap(outer.buildStatParams(true));
        // Restart verification with the same arguments and the saved face element. Then finish the
        // host activity so this failed screen does not stay behind it.
        ValidateFaceElement element = outer.arguments.getParcelable("validateFaceElement");
        new FaceVerifyManager().startVerify(outer.getActivity(), outer.arguments, element);
        outer.getActivity().finish();
    }
}
