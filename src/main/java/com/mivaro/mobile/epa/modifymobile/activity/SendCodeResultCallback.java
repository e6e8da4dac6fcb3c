package com.mivaro.mobile.epa.modifymobile.activity;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.modifymobile.request.ModifyMobileRequest;

import text.CommonUtils2;

/**
 * 验证码已发出时开始倒计时，失败时提示
 */
class SendCodeResultCallback implements ModifyMobileRequest.SendCodeCallback {

    final MmEmailAccountBindMobileActivity activity;

    SendCodeResultCallback(MmEmailAccountBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        activity.countDown.startCountdown();
    }

    @Override
    public void onError(String message) {
        CommonUtils2.showToastDismiss(message);
    }
}
