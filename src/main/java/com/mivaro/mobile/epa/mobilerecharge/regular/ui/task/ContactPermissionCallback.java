package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.activity.MrBaseActivity;

/**
 * Opens the fragment's contact picker once READ_CONTACTS is granted.
 */
class ContactPermissionCallback implements MrBaseActivity.PermissionCallback {

    final RegularTaskAddFragment activity;

    ContactPermissionCallback(RegularTaskAddFragment _activity) {
        activity = _activity;
    }

    @Override
    public void onGranted() {
        LogUtils.e("获取联系人权限--->");
        activity.startPickContact();
    }

}
