package com.unicom.xiaowo.account.shield.ui;

import android.widget.CompoundButton;

import com.unicom.xiaowo.account.shield.resource.ResourceUtil;

class SubmitCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;
    SubmitCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Reads only mLoginPageConfig, so this listener suits XML mode. The submit background
            // follows the checkbox state.
            activity.mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity.mContext, activity.mLoginPageConfig.getLoginBtnBgForCheckboxOn()));
        } else {
            activity.mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity.mContext, activity.mLoginPageConfig.getLoginBtnBgForCheckboxOff()));
        }
    }
}
