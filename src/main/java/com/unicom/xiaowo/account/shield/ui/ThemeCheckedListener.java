package com.unicom.xiaowo.account.shield.ui;

import android.widget.CompoundButton;

import com.unicom.xiaowo.account.shield.resource.ResourceUtil;

class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;
    ThemeCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // In theme mode both the checkbox image and the submit background follow the checked
        // state. Unchecked uses the disabled-state login image.
        if (isChecked) {
            activity.mCb_check.setBackgroundResource(ResourceUtil.getDrawableId(activity.mContext, activity.mLoginThemeConfig.getCheckedImgPath()));
            activity.mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity.mContext, activity.mLoginThemeConfig.getLoginImgPath()));
        } else {
            activity.mCb_check.setBackgroundResource(ResourceUtil.getDrawableId(activity.mContext, activity.mLoginThemeConfig.getUnCheckedImgPath()));
            activity.mSubmitLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity.mContext, activity.mLoginThemeConfig.getLoginImgPathForDisableState()));
        }
    }
}
