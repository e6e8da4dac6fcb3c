package com.mivaro.mobile.epa.logon.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.DateFormatUtil;

import text.CommonUtils2;

import java.util.Date;

// 安全键盘焦点事件处理
class SafePwdFocusListener implements View.OnFocusChangeListener {
    final LogonPwdFragment fragment;

    SafePwdFocusListener(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!v.hasFocus()) {
            fragment.securePwdEdit.setDeleteButtonVisible(false);
            fragment.securePwdEdit.dismissKeyboardOnMainThread();
            if (fragment.logonPwdFocalTime != null) {
                Date currentDate = SyncServerTimeUtil.getSyncServerTime();
                fragment.logonPwdTime = currentDate.getTime() - fragment.logonPwdFocalTime.getTime();
                fragment.isLogonPwdFocal = false;
                LogUtils.i("LogonPwdFragment",
                        CommonUtils2.newBuilderString("mSNSafePwd onFocusChange mLogonPwdTime:").append(fragment.logonPwdTime).toString());
            }
        } else {
            if (null != fragment.clearAccountImage) {
                fragment.clearAccountImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(fragment.securePwdEdit.getText()) && CommonUtils2.getTextLength(fragment.securePwdEdit) > 0) {
                fragment.securePwdEdit.setDeleteButtonVisible(true);
            } else {
                fragment.securePwdEdit.setDeleteButtonVisible(false);
            }

            fragment.logonPwdFocalTime = SyncServerTimeUtil.getSyncServerTime();
            fragment.isLogonPwdFocal = true;
            CommonUtils2.logInfoTagged("mSNSafePwd onFocusChange logonPwdFocalTimeStr:",
                    DateFormatUtil.formatDate(DateFormatUtil.dateFormat, fragment.logonPwdFocalTime), "LogonPwdFragment");
        }
    }
}
