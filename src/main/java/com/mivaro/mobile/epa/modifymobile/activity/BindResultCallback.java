package com.mivaro.mobile.epa.modifymobile.activity;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileProxy;
import com.mivaro.mobile.epa.modifymobile.request.ModifyMobileRequest;
import com.mivaro.mobile.epa.modifymobile.support.ModifySession;

import text.CommonUtils2;

/**
 * 邮箱账号绑定手机号完成：把绑定的号码交给发起方并关闭页面
 */
class BindResultCallback implements ModifyMobileRequest.BindCallback {

    final MmEmailAccountBindMobileActivity activity;

    BindResultCallback(MmEmailAccountBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (ModifySession.getLogonHandler() != null) {
            ModifySession.getLogonHandler().onResult(ModifyMobileProxy.ResultCode2.EMAIL_ACCOUNT_SUCCESS, true,
                    activity.mobileEdit.getText().toString().trim().replace(" ", ""));
        }
        activity.finish();
    }

    @Override
    public void onError(String message) {
        CommonUtils2.showToastDismiss(message);
    }
}
