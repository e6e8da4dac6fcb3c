package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import android.text.TextUtils;

import com.mivaro.mobile.epa.dialog.SimplePwdConfirmDialog;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

class PaySettingPasswordListener implements SimplePasswordEditText.PasswordCompleteListener {
    final PaySettingActivity activity;

    PaySettingPasswordListener(PaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNumCompleted(String s) {
        if (!TextUtils.isEmpty(s)) {
            this.activity.settingRequest.setFaceAccount("10", s, "10", false);
        }
        
        SimplePwdConfirmDialog.dismissAndReset();
        //显示等待dialog
        ProgressDialogManager.getInstance().showProgress(activity);

    }
}
